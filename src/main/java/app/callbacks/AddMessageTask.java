/*
 * Runnable that adds one DownloadItem to a ChatnewFragment; the constructor picks the target. The
 * three-argument form appends to fragment.messages only, while the two-argument form appends to
 * the adapter's list, refreshes it and scrolls to the end.
 */
package app.callbacks;

import com.branotec.movecoin2.ui.ChatnewFragment;

public final class AddMessageTask implements java.lang.Runnable {

    public final int mode;
    public final ChatnewFragment fragment;
    public final DownloadItem item;

    public AddMessageTask(ChatnewFragment fragment, String str, DownloadItem item) {
        this.mode = 0;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.fragment.messages.add(this.item);
                break;
            default:
                ChatnewFragment chatnewFragment = this.fragment;
                chatnewFragment.adapter.messages.add(this.item);
                chatnewFragment.adapter.notifyDataSetChanged();
                // This runs after the add, so the size is at least 1 and the scroll target is the
                // new last row.
                chatnewFragment.recyclerView.getLayoutManager().scrollToPosition(chatnewFragment.adapter.messages.size() - 1);
                break;
        }
    }

    public AddMessageTask(ChatnewFragment fragment, DownloadItem item) {
        this.mode = 1;
        this.fragment = fragment;
        this.item = item;
    }
}
