/*
 * Handles two UI callbacks for the main activity: the result of a multi-permission request and
 * bottom navigation selection. When fine location is granted on Android Q or later, it either
 * opens a rationale screen for activity recognition or, with that permission already held, removes
 * or requests activity transition updates depending on the activity's tracking flag. Item
 * selection is passed to Navigation UI.
 */
package app.tracking;

import androidx.activity.result.ActivityResultCallback;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.navigation.ui.NavigationUI;

import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.ui.PermissionRationalActivity;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationBarView;

import app.callbacks2.FailureListener;
import app.callbacks2.TaskListener;
import app.core.CallbackHub;

import java.util.Map;

public final class PermissionResultHandler implements ActivityResultCallback, NavigationBarView.OnItemSelectedListener {
    public final MainActivity activity;


    public PermissionResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object o) {
        int DEFAULT_INDEX = MainActivity.DEFAULT_INDEX;
        boolean allGranted = true;
        // The map goes from permission name to grant result. allGranted is never set back to true,
        // so after the first denied entry every later entry is skipped, while earlier granted
        // entries have already been acted on.
        for (java.util.Map.Entry e : ((Map<String, Boolean>) o).entrySet()) {
            if (!(boolean)(Boolean) e.getValue()) {
                allGranted = false;
            }
            if (allGranted) {
                // Only the fine location entry triggers any work; other granted permissions pass
                // through with no effect.
                if (((String)e.getKey()).equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // ACTIVITY_RECOGNITION is a runtime permission only from Q (API 29), so on
                    // older versions nothing happens here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                                // Explain and ask for the activity recognition permission first
                                activity.startActivity(new Intent(activity, PermissionRationalActivity.class));
                            } else {
                                // With trackingEnabled set, the transition updates tied to
                                // transitionsIntent are removed; otherwise they are requested with
                                // the same PendingIntent.
                                if (activity.trackingEnabled) {
                                    // If the permission is missing at this point, continue moves
                                    // on to the next map entry without touching transitions.
                                    if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) continue;
                                    com.google.android.gms.common.api.Api api = com.google.android.gms.location.ActivityRecognition.API;
                                    Task task = new ActivityRecognitionClient(activity)
                                            .removeActivityTransitionUpdates(activity.transitionsIntent);
                                    task
                                        .addOnSuccessListener(new TransitionsRemovedListener(activity, 13))
                                        .addOnFailureListener(new TaskListener(16));
                                } else {
                                    // The request is built from the activity's transition list,
                                    // and matching transitions are delivered to transitionsIntent.
                                    com.google.android.gms.location.ActivityTransitionRequest request = new com.google.android.gms.location.ActivityTransitionRequest(activity.transitionList, null, null, null);
                                    if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                                        continue;
                                    }
                                    com.google.android.gms.common.api.Api api = com.google.android.gms.location.ActivityRecognition.API;
                                    Task task = new ActivityRecognitionClient(activity)
                                            .requestActivityTransitionUpdates(request, activity.transitionsIntent);
                                    task.addOnSuccessListener(new CallbackHub(activity, 13));
                                    task.addOnFailureListener(new FailureListener(17));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Bottom navigation: each menu item's id is the destination it opens.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returns true only when the item's id matched a destination and navigation happened, and
        // the bar shows the item as selected only in that case.
        return NavigationUI.onNavDestinationSelected(item, activity.navController);
    }
}
