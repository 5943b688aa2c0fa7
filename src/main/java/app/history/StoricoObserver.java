/*
 * Receives a transaction list for the StoricoNew screen, hides its progress bar and hands the list
 * to bindTransactions; kind is stored, but both branches do the same work.
 */
package app.history;

import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import com.branotec.movecoin2.ui.history.StoricoNew;

import java.util.List;

public final class StoricoObserver implements Observer {
    public final int kind;
    public final StoricoNew screen;

    public StoricoObserver(StoricoNew storicoNew, int i) {
        this.kind = i;
        this.screen = storicoNew;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        List list = (List) obj;
        StoricoNew storicoNew = this.screen;
        switch (i) {
            case 0:
                list.size();
                ((ProgressBar) storicoNew.binding.progressBar).setVisibility(8);
                // The progress bar is set to 8 (View.GONE) before binding, so it is hidden even
                // when the list is empty.
                storicoNew.bindTransactions(list);
                return;
            default:
                list.size();
                ((ProgressBar) storicoNew.binding.progressBar).setVisibility(8);
                storicoNew.bindTransactions(list);
                return;
        }
    }
}
