/*
 * Wraps one database lookup as a Callable so it can be run later. kind picks which static dao is
 * queried, and argument is passed through unchanged as the query key. Any kind other than 0 or 1
 * goes to the UpHillFragment helper.
 */
package app.callbacks;

import com.branotec.movecoin2.ui.FoodNewFragment;
import com.branotec.movecoin2.ui.Mobility;
import com.branotec.movecoin2.ui.UpHillFragment;

import java.util.concurrent.Callable;

public final class DeferredCall implements Callable {
    public final int kind;
    public final long argument;

    public DeferredCall(int kind, long argument) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                return FoodNewFragment.helper.dao.query(argument);
            }
            case 1: {
                return Mobility.cacheManager.dao.query(argument);
            }
            default: {
                return UpHillFragment.helper.dao.query(argument);
            }
        }
    }

}
