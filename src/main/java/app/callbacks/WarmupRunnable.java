/*
 * Reads the shared static cacheHelper of ProfiloFrag for kinds 0 and 1 and does nothing for other
 * kinds. Calling getClass on it throws NullPointerException when the field is null.
 */
package app.callbacks;

import com.branotec.movecoin2.ui.ProfiloFrag;

public final class WarmupRunnable implements Runnable {
    public final int kind;

    public WarmupRunnable(int i) {
        this.kind = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ProfiloFrag.cacheHelper.getClass();
                return;
            case 1:
                ProfiloFrag.cacheHelper.getClass();
                return;
            default:
                return;
        }
    }
}
