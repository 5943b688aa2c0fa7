/*
 * Dialog fragment that explains why location is needed and offers OK or Cancel. It reads
 * requestCode and finish from its arguments, so it must be given a Bundle before it is shown. OK
 * goes to the click listener, which clears the finish flag.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

public class LocationPermissionDialog extends DialogFragment {

    public boolean finishOnDismiss = false;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        BaseBundle args = getArguments();
        int requestCode = args.getInt("requestCode");
        boolean finishOnDismiss = args.getBoolean("finish");
        this.finishOnDismiss = finishOnDismiss;
        return new android.app.AlertDialog.Builder(getActivity())
                .setMessage(2132018577)
                .setPositiveButton(android.R.string.ok, new LocationPermissionClickListener(this, requestCode))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // When the flag is still set, as after Cancel, a short toast is shown and the hosting
        // activity is finished.
        if (finishOnDismiss)
        {
            Toast.makeText(getActivity(), 2132018578, 0).show();

            getActivity().finish();
        }
    }
}
