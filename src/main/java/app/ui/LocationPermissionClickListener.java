/*
 * Positive-button handler for the location dialog; it requests fine location with the dialog's
 * request code and clears the dialog's finish flag.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public final class LocationPermissionClickListener implements DialogInterface.OnClickListener {

    public final LocationPermissionDialog dialog;
    public final int requestCode;

    public LocationPermissionClickListener(LocationPermissionDialog dialog, int requestCode)
    {
        this.dialog = dialog;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        LocationPermissionDialog permissionDialog = this.dialog;

        ActivityCompat.requestPermissions(permissionDialog.getActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, requestCode);

        // Clearing the flag stops onDismiss from finishing the activity once the user has pressed
        // OK.
        permissionDialog.finishOnDismiss = false;
    }
}
