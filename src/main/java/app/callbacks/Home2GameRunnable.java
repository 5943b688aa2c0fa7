/*
 * Calls game.updateProgressDialog with 0 and 0 plus a negative code set by index: 0 passes -12, 1
 * passes -13, 2 passes -14, and any other index passes -15.
 */
package app.callbacks;

import com.branotec.movecoin2.ui.Home2Game;

// Runnable that passes a fixed code, chosen by index, to the game screen
public final class Home2GameRunnable implements Runnable {
    public final Home2Game game;
     public final int index;

    public Home2GameRunnable(Home2Game target, int action) {
        this.index = action;
        this.game = target;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0 -> game.updateProgressDialog(0.f, 0, -12);
            case 1 -> game.updateProgressDialog(0.f, 0, -13);
            case 2 -> game.updateProgressDialog(0.f, 0, -14);
            default -> game.updateProgressDialog(0.f, 0, -15);
        }
    }
}
