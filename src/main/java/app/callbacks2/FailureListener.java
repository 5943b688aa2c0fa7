package app.callbacks2;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure callback keyed by kind. Kind 17 is the failure of requesting the activity transition
 * updates: it is only reported.
 */
public final class FailureListener implements OnFailureListener {
    public final int kind;

    public FailureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.w("FailureListener", "task " + kind + " failed", e);
    }
}
