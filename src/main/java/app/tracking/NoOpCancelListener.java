package app.tracking;

import android.content.DialogInterface;

// Does nothing when the dialog is cancelled
public final class NoOpCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Cancelling the dialog only dismisses it. No state changes.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
    }
}
