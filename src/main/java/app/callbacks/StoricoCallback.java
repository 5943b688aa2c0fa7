/*
 * Camera-idle listener bound to a StoricoNewDayFragment; on each idle event it reads the
 * fragment's textSizeSp into a local variable and takes no other action.
 */
package app.callbacks;

import com.google.android.gms.maps.GoogleMap;

import com.branotec.movecoin2.ui.StoricoNewDayFragment;

public final class StoricoCallback implements GoogleMap.OnCameraIdleListener {
    public final StoricoNewDayFragment fragment;

    public StoricoCallback(StoricoNewDayFragment storicoNewDayFragment) {
        this.fragment = storicoNewDayFragment;
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnCameraIdleListener
    public final void onCameraIdle() {
        float zoom = fragment.textSizeSp;
    }
}
