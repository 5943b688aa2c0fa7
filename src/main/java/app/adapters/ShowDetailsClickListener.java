/*
 * Opens HistoryAdapter2.showDialog for the stored FeedEntry on click, with owner supplying the
 * dialog's context.
 */
package app.adapters;

import android.view.View;

import model.FeedEntry;

  public final class ShowDetailsClickListener implements View.OnClickListener {
     public final HistoryAdapter2 owner;
     public final FeedEntry item;
     public final int type;

     /**
      * byTyingTo is the FeedEntry whose dialog opens on click.
      */
     public ShowDetailsClickListener(final HistoryAdapter2 owner, final FeedEntry byTyingTo, final int type) {
        this.type = type;
        this.owner = owner;
        this.item = byTyingTo;
    }

    @Override
    public void onClick(final View view) {
        // HistoryAdapter2 passes 0 for a row tap and 1 for an icon tap, but every branch,
        // including default, makes the same call.
        switch (this.type) {
            default:
                HistoryAdapter2.showDialog(this.owner, this.item);
                return;
            case 0:
                HistoryAdapter2.showDialog(this.owner, this.item);
                return;
            case 1:
                HistoryAdapter2.showDialog(this.owner, this.item);
                return;
        }
    }
}
