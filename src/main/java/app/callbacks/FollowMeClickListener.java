package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.branotec.movecoin2.ui.FollowMeNew;

/**
 * Clicks of the "Follow me" screen, keyed by kind:
 * 0 the header's search icon: shows or hides the search field (in place of the hint);
 * 1 the toggle, by its tag: "0" starts picking followers (list loaded with "-1"), "1" (nothing
 * picked) goes back to the list, "2" (followers picked) asks for how many hours the position is
 * shared and sends the selection (DialogClickListener2 kind 0).
 */
public final class FollowMeClickListener implements View.OnClickListener {
    public final FollowMeNew fragment;
    public final int kind;

    public FollowMeClickListener(FollowMeNew fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        FollowMeNew screen = this.fragment;
        switch (kind) {
            case 0:
                if (((EditText) screen.binding.searchInput).getVisibility() == View.VISIBLE) {
                    ((EditText) screen.binding.searchInput).setText("");
                    ((EditText) screen.binding.searchInput).setVisibility(View.GONE);
                    ((TextView) screen.binding.hintText).setVisibility(View.VISIBLE);
                } else {
                    ((EditText) screen.binding.searchInput).setVisibility(View.VISIBLE);
                    ((TextView) screen.binding.hintText).setVisibility(View.GONE);
                }
                break;
            default: {
                ImageView toggle = (ImageView) screen.binding.toggleButton;
                Object tag = toggle.getTag();
                if ("2".equals(tag)) {
                    showHoursDialog(screen);
                } else if ("1".equals(tag)) {
                    toggle.setTag("0");
                    toggle.setImageResource(2131231663);
                    ((EditText) screen.binding.searchInput).setVisibility(View.GONE);
                    ((TextView) screen.binding.hintText).setVisibility(View.VISIBLE);
                    screen.followViewModel.loadFollowers("");
                } else {
                    toggle.setTag("1");
                    toggle.setImageResource(2131231599);
                    ((EditText) screen.binding.searchInput).setVisibility(View.VISIBLE);
                    ((TextView) screen.binding.hintText).setVisibility(View.GONE);
                    screen.followViewModel.loadFollowers("-1");
                }
                break;
            }
        }
    }

    /** The hours (1 to 24) picked in the dialog go to insertFollowers with the selection. */
    public static void showHoursDialog(FollowMeNew screen) {
        Dialog dialog = new Dialog(screen.getActivity());
        LinearLayout layout = new LinearLayout(screen.getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        final int[] hours = {1};
        NumberPicker picker = new NumberPicker(screen.getActivity());
        picker.setMinValue(1);
        picker.setMaxValue(24);
        picker.setValue(hours[0]);
        picker.setOnValueChangedListener((numberPicker, oldValue, newValue) -> hours[0] = newValue);
        Button sendButton = new Button(screen.getActivity());
        sendButton.setText(android.R.string.ok);
        sendButton.setOnClickListener(new DialogClickListener2(screen, dialog, hours, 0));
        layout.addView(picker);
        layout.addView(sendButton);
        dialog.setContentView(layout);
        dialog.show();
    }
}
