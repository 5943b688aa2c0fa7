/*
 * Handles clicks on the salary calendar's month navigation by shifting the fragment's shared
 * Calendar one month. It then reloads salaries for the new month and year, along with the
 * fragment's user, view type and champion ids. The result is observed on the fragment's view
 * lifecycle.
 */
package app.history;

import app.callbacks.FragmentDataObserver;

import android.view.View;

import java.util.Calendar;

public final class MonthNavigationListener implements View.OnClickListener {
    public final int type;
    public final SalaryCalendarFragment fragment;

    public MonthNavigationListener(SalaryCalendarFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick( View v) {
        // Type 0 steps one month back, any other type one month forward.
        switch (type) {
            case 0: {
                // Calendar.add carries over into the year, so stepping back from January gives
                // December of the previous year.
                fragment.calendar.add(Calendar.MONTH, -1);
                // Calendar.MONTH is zero-based, so loadSalaries receives month + 1. For example,
                // January is 0 here and is passed as 1.
                int month = fragment.calendar.get(Calendar.MONTH);
                int year = fragment.calendar.get(Calendar.YEAR);
                // The calendar is changed before it is read, so the request uses the new month. A
                // new observer is added on each click and is tied to the view lifecycle owner.
                fragment.viewModel.loadSalaries(month + 1, year, fragment.userId,fragment.typeView,fragment.championId ).observe(fragment.getViewLifecycleOwner(), new FragmentDataObserver(this,9));
                break;
            }

            // Mirrors case 0 with +1, so going forward from December gives January of the next
            // year.
            default: {
                fragment.calendar.add(Calendar.MONTH, 1);
                int month = fragment.calendar.get(Calendar.MONTH);
                int year = fragment.calendar.get(Calendar.YEAR);
                fragment.viewModel.loadSalaries(month + 1, year, fragment.userId,fragment.typeView,fragment.championId ).observe(fragment.getViewLifecycleOwner(), new FragmentDataObserver(this,10));
                break;
            }

        }
    }
}
