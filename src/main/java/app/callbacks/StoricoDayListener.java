package app.callbacks;

import com.branotec.movecoin2.ui.StoricoNewDayFragment;

import app.dispatch2.CameraMoveStartedListener;

public final class StoricoDayListener implements CameraMoveStartedListener {
   public final StoricoNewDayFragment fragment;

   public StoricoDayListener(StoricoNewDayFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onCameraMoveStarted() {
      StoricoNewDayFragment fragment = this.fragment;
      float previous = fragment.textSizeSp;
      // Each time a camera move starts, the current zoom level is stored in textSizeSp.
      fragment.textSizeSp = fragment.googleMap.getCameraPosition().zoom;
   }
}
