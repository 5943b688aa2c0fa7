package app.history;

import android.view.View;

import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.ui.history.TransactionsNew;

public final class TransactionsClickListener implements View.OnClickListener {
    public final int kind;
    public final TransactionsNew screen;

    /**
     * Kind 0 goes back. Any other kind toggles the drawer, which needs the host
     * activity to be a MainActivity or the cast throws ClassCastException.
     */
    public TransactionsClickListener(TransactionsNew transactionsNew, int i) {
        this.kind = i;
        this.screen = transactionsNew;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                screen.session.navigateUp();
                return;
            default:
                ((MainActivity) screen.getActivity()).toggleDrawer();
                return;
        }
    }
}
