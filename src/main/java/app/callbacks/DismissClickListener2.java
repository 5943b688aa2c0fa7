/*
 * Dialog button listener that dismisses the dialog on click; kind 0 and every other kind behave
 * the same, and the button index is ignored.
 */
package app.callbacks;

import android.content.DialogInterface;

public final class DismissClickListener2 implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissClickListener2(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
        }
    }
}
