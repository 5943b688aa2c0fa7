/*
 * Each time a camera move starts, for any reason code, copies the map's current camera zoom into
 * the fragment's textSizeSp, so the stored value is the zoom at the start of that move.
 */
package app.callbacks;

import com.branotec.movecoin2.ui.StoricoNewDayFragment;

import com.google.android.gms.maps.GoogleMap;

public final class StoricoDayListener implements GoogleMap.OnCameraMoveStartedListener {
   public final StoricoNewDayFragment fragment;

   public StoricoDayListener(StoricoNewDayFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onCameraMoveStarted(int reason) {
      StoricoNewDayFragment fragment = this.fragment;
      float previous = fragment.textSizeSp;
      fragment.textSizeSp = fragment.googleMap.getCameraPosition().zoom;
   }
}
