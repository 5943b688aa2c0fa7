package app.camera;

import com.google.android.gms.maps.GoogleMap;

/**
 * Camera idle listener keyed by kind. The live map installs kind 2 after fitting a follower
 * group; it takes no action when the camera stops.
 */
public final class CameraIdleListener implements GoogleMap.OnCameraIdleListener {
    public final int kind;

    public CameraIdleListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCameraIdle() {
    }
}
