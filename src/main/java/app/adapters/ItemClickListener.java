/*
 * Handles taps on rows of a MultiViewAdapter by passing the row's FeedEntry and position, with an
 * action code, to the DispatchHelper that the adapter keeps in its numberFormat field. The
 * constructor used picks the mode; the two constructors differ only in argument order.
 */
package app.adapters;

import android.view.View;

import java.util.List;

import app.misc.DispatchHelper;
import model.FeedEntry;

public final class ItemClickListener implements View.OnClickListener {

    public final int mode;
    public final MultiViewAdapter adapter;
    public final FeedEntry item;
    public final int position;

    /**
     * The (position, item) argument order selects mode 0.
     */
    public ItemClickListener(MultiViewAdapter adapter, int position, FeedEntry item) {
        this.mode = 0;
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    /**
     * The (item, position) argument order selects mode 1.
     */
    public ItemClickListener(MultiViewAdapter adapter, FeedEntry item, int position) {
        this.mode = 1;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The duration check reads adapter.items at position rather than item, so that list must
        // still hold an entry at this index.
        switch (this.mode) {
            case 0:
                // Mode 0 flips direction: a positive duration sends −30, otherwise +30. Mode 1
                // always sends 1.
                if (((List<FeedEntry>) adapter.items).get(position).duration > 0) {
                    ((DispatchHelper) adapter.numberFormat).handleRecordingAction(item, position, -30);
                } else {
                    ((DispatchHelper) adapter.numberFormat).handleRecordingAction(item, position, 30);
                }
                break;
            case 1:
                ((DispatchHelper) adapter.numberFormat).handleRecordingAction(item, position, 1);
                final FeedEntry ordine = ((List<FeedEntry>) adapter.items).get(position);
                break;
        }
    }
}
