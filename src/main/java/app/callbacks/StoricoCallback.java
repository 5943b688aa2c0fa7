package app.callbacks;

import app.dispatch2.MapLifecycleListener;

import com.branotec.movecoin2.ui.StoricoNewDayFragment;

/**
 * Listener tied to one StoricoNewDayFragment; each event reads that fragment's map zoom.
 */
public final class StoricoCallback implements MapLifecycleListener {
    public final StoricoNewDayFragment fragment;

    public StoricoCallback(StoricoNewDayFragment storicoNewDayFragment) {
        this.fragment = storicoNewDayFragment;
    }

    @Override // app.dispatch2.MapLifecycleListener
    public final void onEvent() {
        float zoom = fragment.mapZoom;
    }
}
