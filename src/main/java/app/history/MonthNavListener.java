/*
 * For kind 0, steps the StoricoNew screen's calendar one month back, and for any other kind one
 * month forward, then requests that month's history and observes it on the fragment's view
 * lifecycle.
 */
package app.history;

import app.callbacks.FragmentDataObserver;

import android.view.View;

import com.branotec.movecoin2.ui.history.StoricoNew;

public final class MonthNavListener implements View.OnClickListener {
    public final int kind;
    public final StoricoNew screen;

    public MonthNavListener(StoricoNew storicoNew, int i) {
        this.kind = i;
        this.screen = storicoNew;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        StoricoNew storicoNew = this.screen;
        switch (i) {
            case 0:
                // Fields 2 and 1 are Calendar.MONTH and Calendar.YEAR; add carries across years,
                // so stepping back from January gives December of the previous year.
                storicoNew.calendar.add(2, -1);
                int i2 = storicoNew.calendar.get(2);
                int i3 = storicoNew.calendar.get(1);
                // The + 1 turns the 0-based month into a 1-based one; type is always 0 here.
                storicoNew.viewModel.loadHistory(i2 + 1, i3, storicoNew.token, 0, storicoNew.champId).observe(storicoNew.getViewLifecycleOwner(), new FragmentDataObserver(this, 11));
                return;
            default:
                storicoNew.calendar.add(2, 1);
                int i4 = storicoNew.calendar.get(2);
                int i5 = storicoNew.calendar.get(1);
                storicoNew.viewModel.loadHistory(i4 + 1, i5, storicoNew.token, 0, storicoNew.champId).observe(storicoNew.getViewLifecycleOwner(), new FragmentDataObserver(this, 12));
                return;
        }
    }
}
