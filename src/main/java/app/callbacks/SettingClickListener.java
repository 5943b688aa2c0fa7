/*
 * Click listener for SettingNewFragment, with kind choosing the action. Kinds 0 and 2 navigate up,
 * kind 1 toggles the MainActivity drawer, and kinds 4 and 5 navigate through viewHolder. Kind 3
 * opens a password-change dialog and wires its buttons. Any other kind starts a GridFileTask
 * thread on the shared GeoidModel.INSTANCE while that model is neither ready nor loading.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import com.branotec.movecoin2.ui.SettingNewFragment;
import com.google.android.material.textfield.TextInputEditText;

public final class SettingClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingNewFragment fragment;

    public SettingClickListener(SettingNewFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.viewHolder.navigateUp();
                return;
            case 1:
                ((MainActivity) this.fragment.getActivity()).toggleDrawer();
                return;
            case 2:
                this.fragment.viewHolder.navigateUp();
                return;
            case 3:
                SettingNewFragment fragment = this.fragment;
                fragment.getClass();
                Dialog dialog = new Dialog(fragment.getActivity());
                dialog.setContentView(R.layout.reauthentication);
                Window window = dialog.getWindow();
                // Orientation 1 is portrait: the dialog is full width and wraps its height (-1 and
                // -2). In landscape it takes half the width and 80% of the height. Example: a
                // 2000x1000 px display gives 1000x800.
                if (fragment.getActivity().getResources().getConfiguration().orientation == 1) {
                    window.setLayout(-1, -2);
                } else {
                    window.setLayout((int) (fragment.getResources().getDisplayMetrics().widthPixels * 0.5d), (int) (fragment.getResources().getDisplayMetrics().heightPixels * 0.8d));
                }
                // Gravity 17 is Gravity.CENTER.
                window.setGravity(17);
                dialog.show();
                TextView textView = (TextView) dialog.findViewById(R.id.text1);
                TextView textView2 = (TextView) dialog.findViewById(R.id.cancel);
                TextView btnedit = (TextView) dialog.findViewById(R.id.edit);
                TextInputEditText textInputEditText = (TextInputEditText) dialog.findViewById(R.id.user);
                TextInputEditText passwordinputEdit = (TextInputEditText) dialog.findViewById(R.id.newpass);
                TextInputEditText textInputEditText2 = (TextInputEditText) dialog.findViewById(R.id.oldpass);
                textView2.setOnClickListener(new DialogCancelListener(dialog, 6));
                // The edit button gets the new-password and old-password fields together with the
                // dialog. The dialog is shown before the views are looked up and the listeners
                // attached.
                btnedit.setOnClickListener(new ClickHandler(fragment, passwordinputEdit, textInputEditText2, dialog));
                return;
            case 4:
                this.fragment.viewHolder.navigate(R.id.nav_level2, null);
                return;
            case 5:
                this.fragment.viewHolder.navigate(R.id.nav_notific, null);
                return;
            default:
                SettingNewFragment fragment2 = this.fragment;
                fragment2.getClass();
                GeoidModel model = GeoidModel.INSTANCE;
                if (model != null && !model.ready) {
                    String externalPath = fragment2.getContext().getExternalFilesDir(null) + "https://www.files.example/WW15MGH.DAC";
                    String internalPath = fragment2.getContext().getFilesDir() + "/WW15MGH.DAC";
                    // start the download only once
                    if (!model.ready && !model.loading) {
                        // loading is set on the click thread before the thread starts, so a second
                        // tap while the task runs sees loading and starts nothing.
                        model.loading = true;
                        model.sourcePath = externalPath;
                        model.targetPath = internalPath;
                        new Thread(new GridFileTask(model, 1)).start();
                    }
                    return;
                }
                return;
        }
    }
}
