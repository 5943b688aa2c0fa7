/*
 * Passes a list item tap to the dialog's click listener and then closes the dialog unless it is
 * single choice.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {

    public final DialogParams params;
    public final DialogController controller;

    public DialogItemClickListener(DialogParams params, DialogController controller) {
        this.params = params;
        this.controller = controller;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        DialogParams dialogParams = this.params;
        dialogParams.onClickListener.onClick(controller.dialog, i);
        // Single-choice dialogs stay open so the checked item can change; other lists dismiss
        // after the listener runs.
        if (!dialogParams.singleChoice) {
            controller.dialog.dismiss();
        }
    }
}
