package callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion listener keyed by kind. Kind 16 ends the start-up token request: a failed request
 * (no Play services, no network) is only reported, the screens that need the token ask for it
 * again when they send it.
 */
public final class CompleteListener implements OnCompleteListener {
    public final int kind;

    public CompleteListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 16:
            default:
                if (!task.isSuccessful()) {
                    Log.w("MainActivity", "Fetching FCM registration token failed", task.getException());
                }
                break;
        }
    }
}
