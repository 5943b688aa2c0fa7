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

/**
 * kind 0 expects a StatsSnapshot; any other value expects a TripSummary.
 */
public final class SatorStoreObserver implements Observer {
    public final int kind;
    public final SatorStoreFragment fragment;

    public SatorStoreObserver(SatorStoreFragment satorStoreFragment, int i) {
        this.kind = i;
        this.fragment = satorStoreFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                StatsSnapshot stats = (StatsSnapshot) obj;
                double balance = stats.balance;
                String kmString = this.fragment.twoDecimalFormat.format(balance);
                ((TextView) this.fragment.binding.emptyState.valueText).setText(kmString);
                double hours = stats.points;
                NumberFormat hoursFormat = this.fragment.wholeNumberFormat;
                hoursFormat.format(hours);
                int trips = stats.chat;
                NumberFormat tripsFormat = this.fragment.wholeNumberFormat;
                tripsFormat.format(trips);
                break;
            default:
                TripSummary summary = (TripSummary) obj;
                // The distance is written before id is checked, so it is shown on both paths.
                double distance = summary.distance;
                String distanceString = this.fragment.twoDecimalFormat.format(distance);
                ((TextView) this.fragment.binding.emptyState.valueText).setText(distanceString);
                // A nonzero id shows a generic error string rather than summary.label.
                if (summary.id != 0) {
                    String error = this.fragment.getResources().getString(R.string.something_went_wrong);
                    Toast.makeText(this.fragment.getActivity(), error, Toast.LENGTH_LONG)
                            .show();
                    break;
                } else {
                    Dialog dialog = new Dialog(this.fragment.getActivity());
                    dialog.setContentView(R.layout.ad_dialog);
                    Window window = dialog.getWindow();
                    // Portrait uses full width and wraps the height. Otherwise the size is half
                    // the width by 80% of the height, truncated: a 2400x1080 screen gives
                    // 1200x864.
                    if (this.fragment.getActivity().getResources().getConfiguration().orientation ==
                            Configuration.ORIENTATION_PORTRAIT) {
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else {
                        int screenWidth = (int) ((double) (this.fragment.getResources().getDisplayMetrics().widthPixels) * 0.5);
                        int screenHeight = (int) ((double) (this.fragment.getResources().getDisplayMetrics().heightPixels) * 0.8);
                        dialog.getWindow().setLayout(screenWidth, screenHeight);
                    }
                    window.setGravity(Gravity.CENTER);
                    dialog.show();
                    TextView textView = (TextView) dialog.findViewById(R.id.ad_feedback_accept);
                    TextView textView2 = (TextView) dialog.findViewById(R.id.ad_text1);
                    TextView textView3 = (TextView) dialog.findViewById(R.id.ad_text2);
                    TextView textView4 = (TextView) dialog.findViewById(R.id.ad_text3);
                    // ad_text2 gets its text but stays hidden.
                    textView3.setVisibility(View.GONE);
                    textView2.setText(this.fragment.getResources().getString(R.string.ad_goal_achievement_what_happens));
                    textView3.setText(this.fragment.getResources().getString(R.string.ad_goal_achievement_single_task));
                    textView4.setText(this.fragment.getResources().getString(R.string.ad_goal_achievement_total_earnings));
                    textView.setText(this.fragment.getResources().getString(R.string.continuerx));
                    // ad_text3 and the accept view receive the same click listener here.
                    textView4.setOnClickListener(new ActionClickListener(3, this.fragment, dialog));
                    textView.setOnClickListener(new ActionClickListener(3, this.fragment, dialog));
                }
        }
    }
}
