/*
 * Forwards a click on a track row to the RecordAdapter's secondaryFormat, which must implement
 * ItemActionListener or the cast throws ClassCastException. A listener built with action 0 reports
 * code -1; any other action reports 99.
 */
package app.adapters;

import android.view.View;

import app.tracking2.TrackSummary;

public final class ItemActionClickListener implements View.OnClickListener {
    public final RecordAdapter adapter;
    public final TrackSummary item;
    public final int action;

    public ItemActionClickListener(RecordAdapter adapter, TrackSummary item, int position, int i) {
        this.action = i;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0:
                ((ItemActionListener) this.adapter.secondaryFormat).onItemAction(this.item, -1);
                break;
            default:
                ((ItemActionListener) this.adapter.secondaryFormat).onItemAction(this.item, 99);
                break;
        }
    }
}
