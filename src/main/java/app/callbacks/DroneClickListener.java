/*
 * Handles taps on the drone screen according to the action code given when the listener is built.
 * Code 0 goes back, 1 toggles the activity's drawer and 2 navigates to the MobM destination. Any
 * other value shows a dialog about a denied permission. That dialog is built and shown first, then
 * its texts are filled in, and its close button gets a DialogCancelListener for the same dialog.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import com.branotec.movecoin2.ui.DroneFragment;

public final class DroneClickListener implements View.OnClickListener {
    public final int action;
    public final DroneFragment fragment;

    public DroneClickListener(DroneFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog;
        switch (action) {
            case 0:
                fragment.layoutBinding.navigateUp();
                break;
            case 1:
                ((MainActivity) fragment.getActivity()).toggleDrawer();
                break;
            case 2:
                fragment.layoutBinding.navigate(R.id.MobM, null);
                break;
            default:
                DroneFragment droneFragment = fragment;
                dialog = new Dialog(droneFragment.getActivity());
                dialog.setContentView(R.layout.upsell_dialog);
                Window window = dialog.getWindow();
                window.setLayout(-1, -2);
                window.setGravity(17);
                dialog.show();
                TextView title = dialog.findViewById(R.id.title_dialog);
                final TextView description = dialog.findViewById(R.id.description_dialog);
                final TextView hourlyAccent = dialog.findViewById(R.id.hourly_accent_dialog);
                TextView close = dialog.findViewById(R.id.close_dialog);
                // The hourly accent view is hidden, so of the two views given the permission_grant
                // text only the close button shows it. The description carries the
                // denied-permission message.
                hourlyAccent.setVisibility(View.GONE);
                description.setText(droneFragment.getResources().getString(R.string.msg_denied_permission_on));
                hourlyAccent.setText(droneFragment.getResources().getString(R.string.permission_grant));
                close.setText(droneFragment.getResources().getString(R.string.permission_grant));
                title.setText(droneFragment.getResources().getString(R.string.permissions));
                close.setOnClickListener(new DialogCancelListener(dialog, 0));
                break;
        }
    }
}
