/*
 * Observer for SettingNewFragment. Kind 0 takes a StatsSnapshot and writes its balance, in
 * twoDecimalFormat, into the header's balance text. Any other kind takes an Integer and shows it
 * in countText with wholeNumberFormat.
 */
package app.callbacks;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import databinding.EmptyStateBinding;
import com.branotec.movecoin2.ui.SettingNewFragment;
import app.tracking2.StatsSnapshot;

public final class SettingObserver implements Observer {
    public final int kind;
    public final SettingNewFragment fragment;

    public SettingObserver(SettingNewFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                // The cast requires the LiveData observed with kind 0 to emit StatsSnapshot
                // values; any other type throws ClassCastException.
                StatsSnapshot stats = (StatsSnapshot) value;
                SettingNewFragment fragment = this.fragment;
                ((TextView) ((EmptyStateBinding) fragment.binding.header).balanceText).setText(fragment.twoDecimalFormat.format(stats.balance));
                fragment.wholeNumberFormat.format(stats.fantasator);
                fragment.wholeNumberFormat.format(stats.points);
                return;
            default:
                Integer count = (Integer) value;
                SettingNewFragment fragment2 = this.fragment;
                ((TextView) fragment2.binding.countText).setText(fragment2.wholeNumberFormat.format(count));
                return;
        }
    }
}
