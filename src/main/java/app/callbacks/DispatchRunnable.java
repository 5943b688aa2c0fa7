package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import app.tracking2.MultiTypeHandler;
import androidx.core.util.Preconditions;

import com.branotec.movecoin2.ui.RegisterFragment;
import com.branotec.movecoin2.ui.SigninFragment;
import com.branotec.movecoin2.utils.BettDatabase;
import com.google.android.gms.common.api.internal.G_2;
import com.google.android.material.datepicker.MaterialCalendar;

import H.b_2;
import J4.g_2;
import l0.h_2;
import n6.c_2;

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

    public DispatchRunnable(RecyclerView target, int item) {
        this.mode = 4;
        this.argument = item;
        this.target = target;
    }

    public DispatchRunnable(List mode, int target, Throwable item) {
        this.mode = 8;
        Preconditions.checkNotNull(mode, "initCallbacks cannot be null");
        this.target = new ArrayList(mode);
        this.argument = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                BettDatabase.getInstance(((RegisterFragment)target).getContext()).dao().setUserId(argument);
                return;
            case 1:
                BettDatabase.getInstance(((SigninFragment)target).getContext()).dao().setUserId(argument);
                return;
            case 2:
                ((g_2)target).i(argument);
                return;
            case 3:
                MultiTypeHandler handler = (MultiTypeHandler)target;
                b_2 callback = (b_2)handler.target;
                if (callback != null) {
                    callback.j(argument);
                }

                return;
            case 4:
                RecyclerView recyclerView = (RecyclerView)target;
                // A suppressed layout or a missing layout manager ignores the scroll.
                recyclerView.smoothScrollToPosition(argument);
                return;
            case 5:
                ((G_2)target).g(argument);
                return;
            case 6:
                MaterialCalendar calendar = (MaterialCalendar)target;
                RecyclerView calendarList = calendar.requireView().findViewById(com.google.android.material.R.id.mtrl_calendar_months);
                calendarList.smoothScrollToPosition(argument);
                return;
            case 7:
                ((SystemForegroundService)target).cancelNotification(argument);
                return;
            case 8:
                ArrayList callbacks = (ArrayList)target;
                int size = callbacks.size();
                int mutatedArgument = argument;
                int i;
                if (mutatedArgument != 1) {
                    for(i = 0; i < size; ++i) {
                        ((h_2)callbacks.get(i)).a();
                    }

                    return;
                }

                for(i = 0; i < size; ++i) {
                    ((h_2)callbacks.get(i)).b();
                }
                return;
            default:
                // Waits a random 500-1000 ms before notifying the target
                try {
                    Thread.sleep((long)(Math.random() * 500.0 + 500.0));
                } catch (InterruptedException exception) {
                }

                ((c_2)target).o(argument);
        }
    }
}
