/*
 * Receives a TrackSummary with an action code; ItemActionClickListener sends -1 or 99.
 */
package app.adapters;

import app.tracking2.TrackSummary;

public interface ItemActionListener {
    void onItemAction(TrackSummary trackEntry, int actionCode);
}
