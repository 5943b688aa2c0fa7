package app.tracking;

import com.branotec.movecoin2.MainActivity;
import com.google.android.gms.internal.location.zzaj;
import com.google.android.gms.tasks.Task;

/**
 * Library internals removed from PermissionResultHandler when it was pointed at the public API
 * (ActivityRecognition.getClient of play-services-location): the API key read and the internal
 * activity recognition client's constructor, once inlined in both branches of the result handler.
 * Kept here unchanged, out of the build (GUIDE rule 5).
 */
public final class PermissionResultHandlerLibraryParts {

    // From the result handler, tracking on: removing transition updates.
    public final Task removeTransitions(MainActivity activity) {
                                    com.google.android.gms.common.api.i api = c4.a_2.a;
                                    Task task = new zzaj(activity)
                                            .removeActivityTransitionUpdates(activity.transitionsIntent);
        return task;
    }

    // From the result handler, tracking off: requesting transition updates.
    public final Task requestTransitions(MainActivity activity, c4.e_2 request) {
                                    com.google.android.gms.common.api.i api = c4.a_2.a;
                                    Task task = new zzaj(activity)
                                            .requestActivityTransitionUpdates(request, activity.transitionsIntent);
        return task;
    }
}
