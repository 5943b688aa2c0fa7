package app.callbacks;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.branotec.movecoin2.ui.CashOutFragment;

/**
 * Shared focus listener. kind picks the behaviour: 0 reformats the cash-out amount field, and any
 * other value forwards the event to the SearchView's stored listener.
 */
public final class FocusDispatcher implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (this.kind) {
            case 0:
                // This only acts when the field gains focus. Losing focus leaves the text and
                // amount unchanged.
                if (z) {
                    CashOutFragment cashOutFragment = (CashOutFragment) this.target;
                    String obj = ((EditText) cashOutFragment.binding.amountInput).getText().toString();
                    // The "," and "." separators are stripped before parsing, so "1.250" becomes
                    // 1250. The layout starts the field at "0" and takes digits only; a field the
                    // user has emptied, or one past the int range, is left as it is.
                    int parseInt;
                    try {
                        parseInt = Integer.parseInt(obj.replace(",", "").replace(".", ""));
                    } catch (NumberFormatException e) {
                        return;
                    }
                    double d = (double) parseInt;
                    // An amount above balance is neither written back to the fields nor
                    // stored.
                    if (d <= cashOutFragment.balance) {
                        ((EditText) cashOutFragment.binding.amountInput).setText(cashOutFragment.wholeNumberFormat.format((long) parseInt));
                        ((TextView) cashOutFragment.binding.amountText).setText(cashOutFragment.wholeNumberFormat.format((long) parseInt));
                        cashOutFragment.amount = d;
                        return;
                    }
                    return;
                }
                return;
            default:
                SearchView searchView = (SearchView) this.target;
                View.OnFocusChangeListener onFocusChangeListener = searchView.getOnFocusChangeListener();
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.onFocusChange(searchView, z);
                    return;
                }
                return;
        }
    }
}
