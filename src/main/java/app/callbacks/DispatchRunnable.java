/*
 * Runs one deferred action on a target, with the mode fixing both the target's type and what the
 * integer argument means. Modes 0 and 1 store the argument as the user id in the local database,
 * using only the context of a register or sign-in fragment. Modes 4 and 6 smooth-scroll a list to
 * the argument position. Mode 7 cancels the notification whose id is the argument. Other modes
 * fall through the switch and do nothing.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import app.tracking2.MultiTypeHandler;
import androidx.core.util.Preconditions;

import com.branotec.movecoin2.ui.RegisterFragment;
import com.branotec.movecoin2.ui.SigninFragment;
import com.branotec.movecoin2.utils.BettDatabase;
import com.google.android.material.datepicker.MaterialCalendar;

import java.util.ArrayList;
import java.util.List;

// Posted work item; the mode picks which target is used and what is done with the argument.
public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final int argument;

    public DispatchRunnable(int argument, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Shortcut that fixes mode 4, so the RecyclerView scrolls to item when run.
     */
    public DispatchRunnable(RecyclerView target, int item) {
        this.mode = 4;
        this.argument = item;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The fragment has to be attached when this runs so that getContext() yields a
                // context.
                BettDatabase.getInstance(((RegisterFragment)target).getContext()).dao().setUserId(argument);
                return;
            case 1:
                BettDatabase.getInstance(((SigninFragment)target).getContext()).dao().setUserId(argument);
                return;
            case 4:
                RecyclerView recyclerView = (RecyclerView)target;
                // A suppressed layout or a missing layout manager ignores the scroll.
                recyclerView.smoothScrollToPosition(argument);
                return;
            case 6:
                MaterialCalendar calendar = (MaterialCalendar)target;
                // The months list is looked up again on each run; requireView() throws if the
                // calendar has no view at that moment.
                RecyclerView calendarList = calendar.requireView().findViewById(com.google.android.material.R.id.mtrl_calendar_months);
                calendarList.smoothScrollToPosition(argument);
                return;
            case 7:
                ((SystemForegroundService)target).cancelNotification(argument);
                return;
        }
    }
}
