package tasks;

import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.utils.BettDatabase;

/**
 * Background set-up work for MainActivity, keyed by kind. Kind 4 runs at start when no user is
 * stored: the user and track tables are cleared, so the next login starts from empty tables.
 */
public final class SetupRunnable implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public SetupRunnable(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
            default: {
                BettDatabase db = BettDatabase.getInstance(activity.getApplicationContext());
                db.userDao().deleteAll();
                BettDatabase db2 = BettDatabase.getInstance(activity.getApplicationContext());
                db2.trackDao().deleteAll();
                break;
            }
        }
    }
}
