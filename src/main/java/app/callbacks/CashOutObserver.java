/*
 * Observes live data for a cash-out fragment. Kind 0 receives a stats snapshot, caches its balance
 * on the fragment and shows it with two decimals in both the empty-state value text and the
 * balance label. Any other kind receives a trip summary and always toasts its label. On id 0 it
 * also asks the view model's repository to subtract the fragment's amount, then rewrites both
 * texts from the fragment's balance field.
 */
package app.callbacks;

import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.bindings.EmptyStateBinding;
import app.tracking2.StatsSnapshot;
import app.tracking2.TripSummary;

import com.branotec.movecoin2.ui.CashOutFragment;

public final class CashOutObserver implements Observer {
    public final int kind;
    public final CashOutFragment fragment;

    public CashOutObserver(CashOutFragment cashOutFragment, int i) {
        this.kind = i;
        this.fragment = cashOutFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                StatsSnapshot stats = (StatsSnapshot) obj;
                // The balance is cached so the success branch below can redisplay it without
                // waiting for a new snapshot.
                this.fragment.balance = stats.balance;
                String balanceStr = this.fragment.twoDecimalFormat.format(this.fragment.balance);
                ((TextView) ((EmptyStateBinding) this.fragment.binding.emptyState).valueText).setText(balanceStr);
                ((TextView) this.fragment.binding.balanceLabel).setText(balanceStr);
                double duration = stats.points;
                this.fragment.wholeNumberFormat.format(duration);
                int count = stats.chat;
                this.fragment.wholeNumberFormat.format(count);
                break;
            default:
                TripSummary summary = (TripSummary) obj;
                if (summary.id == 0) {
                    Toast.makeText(this.fragment.getContext(), summary.label, Toast.LENGTH_LONG).show();
                    // The amount is negated before the call, so a cash-out of 5 passes -5.0 to the
                    // repository.
                    this.fragment.viewModel.repository.updateBalance(-((double) (this.fragment.amount)));
                    String balanceString = this.fragment.twoDecimalFormat.format(this.fragment.balance);
                    ((TextView) ((EmptyStateBinding) this.fragment.binding.emptyState).valueText).setText(balanceString);
                    ((TextView) this.fragment.binding.balanceLabel).setText(balanceString);
                } else {
                    Toast.makeText(this.fragment.getContext(), summary.label, Toast.LENGTH_LONG).show();
                }
        }
    }
}
