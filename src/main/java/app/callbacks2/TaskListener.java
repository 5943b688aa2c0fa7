package app.callbacks2;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

/**
 * Task callback keyed by kind, for calls whose outcome is only reported. Kind 15 completes the
 * location update request; kind 16 is the failure of removing the activity transition updates.
 */
public final class TaskListener implements OnCompleteListener, OnFailureListener {
    public final int kind;

    public TaskListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(@NonNull Task task) {
        if (!task.isSuccessful()) {
            Log.w("TaskListener", "task " + kind + " failed", task.getException());
        }
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.w("TaskListener", "task " + kind + " failed", e);
    }
}
