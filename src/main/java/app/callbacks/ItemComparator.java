/*
 * Orders objects in one of several ways, picked by the mode fixed at construction, and each mode
 * expects its own element type. Modes 0 to 2 order TrackSummary objects by uid, 3 and 4 order
 * Views by depth or top edge, 5 orders int arrays by first element, 9 orders byte arrays by
 * length, 10 uses natural ordering, and 12 or any unlisted mode compares Long values. Elements of
 * a type other than the one the mode expects throw ClassCastException.
 */
package app.callbacks;

import android.view.View;

import app.tracking2.TrackSummary;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewCompat;

import java.util.Comparator;
import java.util.WeakHashMap;

public final class ItemComparator implements Comparator {
    public final int mode;

    public ItemComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object object, Object object2) {
        switch (this.mode) {
            // Modes 0 to 2 order by uid, highest first. For example, uids 5 and 9 give 9 - 5 =
            // 4, so the summary with uid 9 comes first.
            case 0: {
                TrackSummary summary = (TrackSummary) object;
                return ((TrackSummary) object2).uid - summary.uid;
            }
            case 1: {
                TrackSummary summary = (TrackSummary) object;
                return ((TrackSummary) object2).uid - summary.uid;
            }
            case 2: {
                TrackSummary summary = (TrackSummary) object;
                return ((TrackSummary) object2).uid - summary.uid;
            }
            case 3: {
                // Views with the greater depth sort first.
                View view = (View) object;
                View view2 = (View) object2;
                // For depths 8 and 2 the result is -1, for 2 and 8 it stays 1, and equal depths
                // give 0; a NaN on either side also gives 0, since neither comparison holds.
                float depth = ViewCompat.getZ(view);
                float depth2 = ViewCompat.getZ(view2);
                int result = 1;
                if (depth > depth2) {
                    result = -1;
                } else if (!(depth < depth2)) {
                    result = 0;
                }
                return result;
            }
            case 4: {
                View view = (View) object;
                // Ascending by top edge, for example tops 40 and 10 give 30, so the view at 10
                // sorts first.
                return view.getTop() - ((View) object2).getTop();
            }
            case 5: {
                int[] values = (int[]) object;
                // Ascending by first element, and an empty array throws
                // ArrayIndexOutOfBoundsException.
                return values[0] - ((int[]) object2)[0];
            }
            case 9: {
                byte[] bytes = (byte[]) object;
                // Shorter arrays sort first, for example lengths 3 and 7 give -4.
                return bytes.length - ((byte[]) object2).length;
            }
            case 10:
                return ((Comparable) object).compareTo((Comparable) object2);
            default:
            // Modes 6 to 8, 11 and every other unlisted value fall through to this Long
            // comparison.
            case 12: {
                Long value = (Long) object;
                return Long.compare(value.longValue(), ((Long) object2).longValue());
            }
        }
    }
}
