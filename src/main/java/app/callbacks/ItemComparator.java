package app.callbacks;

import android.view.View;

import androidx.recyclerview.widget.A_2;
import androidx.recyclerview.widget.u_2;

import geo.Coordinate;
import model.Entry;
import net.Record;
import text.Label;
import app.tracking2.TrackSummary;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewCompat;

import java.util.Comparator;
import java.util.WeakHashMap;

/**
 * The mode picks both the element type and the order. Every element passed in must be of the type
 * that mode casts to, or compare throws ClassCastException.
 */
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
                float depth = ViewCompat.getZ(view);
                float depth2 = ViewCompat.getZ(view2);
                // If either depth is NaN, both comparisons are false and the pair compares as
                // equal.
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
                // Views sort by top edge, upper views first.
                return view.getTop() - ((View) object2).getTop();
            }
            case 5: {
                int[] values = (int[]) object;
                // Arrays sort by their first element, ascending. Each array needs at least one
                // element.
                return values[0] - ((int[]) object2)[0];
            }
            case 6: {
                u_2 u_2Var = (u_2) object;
                u_2 u_2Var2 = (u_2) object2;
                // Ascending by a, with ties broken by b.
                int diff = u_2Var.a - u_2Var2.a;
                return diff != 0 ? diff : u_2Var.b - u_2Var2.b;
            }
            case 7: {
                A_2 a_2 = (A_2) object;
                A_2 a_22 = (A_2) object2;
                int result;
                // Entries with a non-null d come before those with a null d. Next, entries whose a
                // is true come first. After that, b sorts descending and c ascending.
                if ((a_2.d == null) != (a_22.d == null)) {
                    result = a_2.d == null ? 1 : -1;
                } else {
                    if (a_2.a != a_22.a) {
                        result = a_2.a ? -1 : 1;
                    } else {
                        result = a_22.b - a_2.b;
                        if (result == 0) {
                            result = a_2.c - a_22.c;
                        }
                    }
                }
                return result;
            }
            case 8: {
                Coordinate coordinate = (Coordinate) object;
                Coordinate coordinate2 = (Coordinate) object2;
                com.google.android.gms.common.internal.Preconditions.j(coordinate);
                com.google.android.gms.common.internal.Preconditions.j(coordinate2);
                // Coordinates sort by x and then by y, both ascending.
                if (coordinate.x == coordinate2.x) {
                    if (coordinate.y == coordinate2.y) {
                        return 0;
                    }
                    return coordinate.y < coordinate2.y ? -1 : 1;
                } else {
                    return coordinate.x < coordinate2.x ? -1 : 1;
                }
            }
            case 9: {
                byte[] bytes = (byte[]) object;
                // Shorter arrays sort first. Arrays of equal length compare as equal whatever
                // their contents.
                return bytes.length - ((byte[]) object2).length;
            }
            case 10:
                // Natural order. Both elements must be comparable with each other.
                return ((Comparable) object).compareTo((Comparable) object2);
            case 11: {
                Entry entry = (Entry) object;
                return entry.order - ((Entry) object2).order;
            }
            case 12: {
                Long value = (Long) object;
                // Long.compare returns only -1, 0 or 1 for any pair of values.
                return Long.compare(value.longValue(), ((Long) object2).longValue());
            }
            case 13: {
                Record record = (Record) object;
                return record.position - ((Record) object2).position;
            }
            default: {
                Label label = (Label) object;
                // Names that differ only in case compare as equal.
                return label.name.compareToIgnoreCase(((Label) object2).name);
            }
        }
    }
}
