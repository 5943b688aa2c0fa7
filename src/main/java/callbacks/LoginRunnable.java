package callbacks;

import androidx.navigation.NavDestination;

import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import com.branotec.movecoin2.utils.BettDatabase;

/**
 * Runs when MainActivity resumes without a stored user and no login is pending (for example after
 * a logout): the user and track tables are cleared on the worker thread, then the login screen is
 * shown on the main thread. requestTime is when the resume asked for it.
 */
public final class LoginRunnable implements Runnable {
    public final MainActivity activity;
    public final long requestTime;
    public final int kind;

    public LoginRunnable(MainActivity activity, long requestTime, int kind) {
        this.activity = activity;
        this.requestTime = requestTime;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
            default: {
                BettDatabase db = BettDatabase.getInstance(activity.getApplicationContext());
                db.userDao().deleteAll();
                BettDatabase db2 = BettDatabase.getInstance(activity.getApplicationContext());
                db2.trackDao().deleteAll();
                activity.runOnUiThread(this::showLogin);
                break;
            }
        }
    }

    private void showLogin() {
        // The activity may have gone, or the login screen may already be on top.
        if (activity.isFinishing() || activity.navController == null) return;
        NavDestination current = activity.navController.getCurrentDestination();
        if (current != null && current.getId() == R.id.LoginActivity) return;
        activity.navController.navigate(R.id.LoginActivity, null);
    }
}
