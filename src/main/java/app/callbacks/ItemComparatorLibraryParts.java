package app.callbacks;

import androidx.recyclerview.widget.A_2;
import androidx.recyclerview.widget.u_2;

import geo.Coordinate;
import model.Entry;
import net.Record;
import text.Label;

import java.util.Comparator;

/**
 * Library internals that R8 had merged into ItemComparator, moved here unchanged so that its
 * track-summary modes 0-2 (the modes the app builds) and the plain-type modes compile:
 * RecyclerView's GapWorker task and DiffUtil ordering (package-private classes) and comparators
 * of GMS / library value types that no served library has under these names. No job reaches
 * them, so this file stays out of the build (GUIDE rule 5).
 */
public final class ItemComparatorLibraryParts implements Comparator {
    public final int mode;

    @Override
    public final int compare(Object object, Object object2) {
        switch (this.mode) {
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
            case 11: {
                Entry entry = (Entry) object;
                return entry.order - ((Entry) object2).order;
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
