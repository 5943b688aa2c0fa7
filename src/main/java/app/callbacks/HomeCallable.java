package app.callbacks;

import com.branotec.movecoin2.ui.Home2Game;

import java.util.concurrent.Callable;

/**
 * Callable that returns Home2Game.sharedHelper.fetchAll(), for submission to an executor.
 */
public final class HomeCallable implements Callable {
    @Override // java.util.concurrent.Callable
    public final Object call() {
        return Home2Game.sharedHelper.fetchAll();
    }
}
