/*
 * Runnable that inserts one TrackPoint into an ApiRepository. It takes the repository from
 * Home2Game.sharedHelper when mode is 0, and from Mobility.cacheManager for any other mode.
 */
package app.callbacks;

import app.tracking2.ApiRepository;
import app.tracking2.TrackPoint;
import com.branotec.movecoin2.ui.Home2Game;
import com.branotec.movecoin2.ui.Mobility;

public final class DeferredCall2 implements Runnable {
    public final int mode;
    /**
     * Passed unchanged to insert; run never reads it otherwise.
     */
    public final TrackPoint item;

    public DeferredCall2(TrackPoint item, int mode) {
        this.mode = mode;
        this.item = item;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ((ApiRepository) Home2Game.sharedHelper.repository).insert(this.item);
                break;
            default:
                ((ApiRepository) Mobility.cacheManager.repository).insert(this.item);
                break;
        }
    }
}
