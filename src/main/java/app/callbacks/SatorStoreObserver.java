/*
 * Observes live data for a store fragment. Kind 0 takes a stats snapshot and shows its balance
 * with two decimals in the empty-state value text. Any other kind takes a trip summary, shows its
 * distance the same way, then branches on the id. A nonzero id shows a generic error toast. Id 0
 * opens a centered dialog from the ad_dialog layout, fills its texts from string resources, hides
 * the second text, and attaches ActionClickListener kind 3, holding the fragment and the dialog,
 * to the third text and the accept view.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.tracking2.StatsSnapshot;
import app.tracking2.TripSummary;

import com.branotec.movecoin2.R;
import com.branotec.movecoin2.ui.SatorStoreFragment;

import java.text.NumberFormat;

public final class SatorStoreObserver implements Observer {
    /**
     * Chooses the branch in onChanged and therefore the expected value type; a mismatched value
     * fails at the cast.
     */
    public final int kind;
    public final SatorStoreFragment fragment;

    public SatorStoreObserver(SatorStoreFragment satorStoreFragment, int i) {
        this.kind = i;
        this.fragment = satorStoreFragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                StatsSnapshot stats = (StatsSnapshot) value;
                double balance = stats.balance;
                String kmString = this.fragment.twoDecimalFormat.format(balance);
                this.fragment.binding.emptyState.valueText.setText(kmString);
                double hours = stats.points;
                NumberFormat hoursFormat = this.fragment.wholeNumberFormat;
                hoursFormat.format(hours);
                int trips = stats.chat;
                NumberFormat tripsFormat = this.fragment.wholeNumberFormat;
                tripsFormat.format(trips);
                break;
            default:
                TripSummary summary = (TripSummary) value;
                // The distance is written before the id check, so the value text changes even when
                // the result reports failure.
                double distance = summary.distance;
                String distanceString = this.fragment.twoDecimalFormat.format(distance);
                this.fragment.binding.emptyState.valueText.setText(distanceString);
                if (summary.id != 0) {
                    String error = this.fragment.getResources().getString(R.string.something_went_wrong);
                    Toast.makeText(this.fragment.getActivity(), error, Toast.LENGTH_LONG)
                            .show();
                    break;
                } else {
                    // Needs the fragment attached to an activity, since the dialog is created on
                    // that activity.
                    Dialog dialog = new Dialog(this.fragment.getActivity());
                    dialog.setContentView(R.layout.ad_dialog);
                    Window window = dialog.getWindow();
                    // In portrait the dialog spans the full width and its height fits the content;
                    // in other orientations it takes a fixed share of the screen.
                    if (this.fragment.getActivity().getResources().getConfiguration().orientation ==
                            Configuration.ORIENTATION_PORTRAIT) {
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else {
                        // The cast truncates: a 2001x1000 pixel landscape screen gives 1000 wide
                        // and 800 high.
                        int screenWidth = (int) ((double) (this.fragment.getResources().getDisplayMetrics().widthPixels) * 0.5);
                        int screenHeight = (int) ((double) (this.fragment.getResources().getDisplayMetrics().heightPixels) * 0.8);
                        dialog.getWindow().setLayout(screenWidth, screenHeight);
                    }
                    // Gravity is set on the window fetched before the branch, which is the same
                    // window sized in the landscape branch.
                    window.setGravity(Gravity.CENTER);
                    dialog.show();
                    TextView acceptText = dialog.findViewById(R.id.ad_feedback_accept);
                    TextView whatHappensText = dialog.findViewById(R.id.ad_text1);
                    TextView singleTaskText = dialog.findViewById(R.id.ad_text2);
                    TextView totalEarningsText = dialog.findViewById(R.id.ad_text3);
                    // Hidden, so the single-task text set just below is not displayed.
                    singleTaskText.setVisibility(View.GONE);
                    whatHappensText.setText(this.fragment.getResources().getString(R.string.ad_goal_achievement_what_happens));
                    singleTaskText.setText(this.fragment.getResources().getString(R.string.ad_goal_achievement_single_task));
                    totalEarningsText.setText(this.fragment.getResources().getString(R.string.ad_goal_achievement_total_earnings));
                    acceptText.setText(this.fragment.getResources().getString(R.string.continuerx));
                    // ad_text3 and the accept view receive the same click listener here.
                    totalEarningsText.setOnClickListener(new ActionClickListener(3, this.fragment, dialog));
                    acceptText.setOnClickListener(new ActionClickListener(3, this.fragment, dialog));
                }
        }
    }
}
