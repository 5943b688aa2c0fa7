/*
 * Cancels the Dialog it was built with whenever the view is clicked; the mode given at
 * construction picks a switch branch, but every branch, default included, calls cancel, so any
 * mode value gives the same result.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

public final class DialogCancelListener implements View.OnClickListener {
    /**
     * Only selects the switch branch in onClick, and no value changes what happens.
     */
    public final int mode;
    public final Dialog dialog;

    public DialogCancelListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // cancel, unlike dismiss, also runs any cancel listener registered on the dialog,
                // so code that reacts to cancellation sees this click.
                this.dialog.cancel();
                break;
            case 1:
                this.dialog.cancel();
                break;
            case 2:
                this.dialog.cancel();
                break;
            case 3:
                this.dialog.cancel();
                break;
            case 4:
                this.dialog.cancel();
                break;
            case 5:
                this.dialog.cancel();
                break;
            case 6:
                this.dialog.cancel();
                break;
            case 7:
                this.dialog.cancel();
                break;
            case 8:
                this.dialog.cancel();
                break;
            case 9:
                this.dialog.cancel();
                break;
            case 10:
                this.dialog.cancel();
                break;
            default:
                this.dialog.cancel();
                break;
        }
    }
}
