package app.callbacks;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.branotec.movecoin2.ui.Mobility;
import com.branotec.movecoin2.utils.BettDatabase;

import app.tracking2.UserProfile;

/**
 * Background work keyed by kind, run on a worker thread (or a worker looper):
 * 3 uploads the voice message just recorded on the Mobility screen for the follower in value;
 * 5 and 6 store the user row (value, a UserProfile) saved by the register and sign-in screens.
 * The application context is taken when the runner is built, because the screen may already be
 * replaced when the runner gets to run.
 */
public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;
    public final Context appContext;

    public TaskRunner(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        Context context = target instanceof Fragment ? ((Fragment) target).getContext() : null;
        this.appContext = context == null ? null : context.getApplicationContext();
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                Mobility mobility = (Mobility) target;
                mobility.uploadVocalFollower(mobility.recordingPath, (String) value);
                break;
            }
            case 5:
            case 6:
            default: {
                BettDatabase db = BettDatabase.getInstance(appContext);
                db.userDao().insert((UserProfile) value);
                break;
            }
        }
    }
}
