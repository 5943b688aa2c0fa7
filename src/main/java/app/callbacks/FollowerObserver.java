/*
 * Observes an integer count for the drone screen. It stores whether the count is nonzero under the
 * "follower" preference, then shows the count, formatted as a whole number, in the binding's
 * second view.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import com.branotec.movecoin2.ui.DroneFragment;

public final class FollowerObserver implements Observer {
    public final DroneFragment fragment;

    public FollowerObserver(DroneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null value fails here when it is unboxed. Zero stores false, and any other value,
        // negatives included, stores true.
        Integer num = (Integer) obj;

        boolean bool2 = false;
        if (num.intValue() == 0) {
            SharedPreferences.Editor editor2 = fragment.prefs.edit();
            editor2.putBoolean("follower", bool2);
            editor2.apply();
        } else {
            bool2 = true;
            SharedPreferences.Editor editor3 = fragment.prefs.edit();
            editor3.putBoolean("follower", bool2);
            editor3.apply();
        }

        String text = fragment.wholeNumberFormat.format(num);
        ((TextView) fragment.binding.secondView).setText(text);
    }
}
