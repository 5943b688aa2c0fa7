package app.callbacks;

import com.branotec.movecoin2.ui.ProfiloFrag;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class WarmupRunnable implements Runnable {
    public final int kind;

    public WarmupRunnable(int i) {
        this.kind = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ProfiloFrag.instance.getClass();
                return;
            case 1:
                ProfiloFrag.instance.getClass();
                return;
            default:
                int i = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
        }
    }
}
