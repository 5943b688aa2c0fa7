/*
 * Turns taps on the cash-out screen into one of several actions, chosen by a code fixed at
 * construction: leaving the screen, opening the drawer, sending a withdrawal, or stepping the
 * amount up or down by one. The amount lives in the fragment's amount field; the step buttons
 * update it and the send action reads it. Sending posts a JSON body through the repository's
 * request handler and then watches the repository's result for the reply.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.ui.CashOutFragment;

import app.callbacks2.ResultHandler;
import app.repository.PremiRepository;

import org.json.JSONObject;

public final class CashOutClickListener implements View.OnClickListener {
    public final int action;
    public final CashOutFragment fragment;

    public CashOutClickListener(CashOutFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Codes 0 to 3 each pick a fixed action; any other code, negatives included, falls to the
        // decrement branch.
        switch (action) {
            case 0:
                fragment.layoutBinding.navigateUp();
                break;
            case 1:
                ((MainActivity)fragment.getActivity()).toggleDrawer();
                break;
            case 2: {
                CashOutFragment f = fragment;
                String wallet = ((EditText) f.binding.walletInput).getText().toString();
                DatabaseViewModelFactory vm = f.viewModel;
                String token = f.token;
                double amount = f.amount;

                PremiRepository remoteAccess = vm.store;
                // A fresh LiveData is set before the request, so the observer added below sees
                // only this request's reply and not a value left over from an earlier one.
                remoteAccess.result = new MutableLiveData<>();

                JSONObject payload = new JSONObject();
                try {
                    payload.put("id_user", token);
                    payload.put("wallet", wallet);
                    payload.put("credits", amount);
                } catch (Exception ignored) {
                }

                payload.toString();
                ResultHandler handler = new ResultHandler(remoteAccess, 12);
                remoteAccess.requestHandler.sendRequest(remoteAccess.context, payload, "https://api.tracker.example/cashout.php", handler);
                // Observation is tied to the fragment's view lifecycle, so the observer stops when
                // the view is destroyed.
                remoteAccess.result.observe(f.getViewLifecycleOwner(), new CashOutObserver(f, 1));
            }
            break;
            case 3: {
                CashOutFragment f = fragment;
                // Grouping separators are removed before parsing, so a field showing 1.234 is read
                // as 1234 and stepped to 1235.
                String amountStr = ((EditText) f.binding.amountInput).getText().toString().replace(",", "").replace(".", "");
                if (amountStr.length() > 0) {
                    int amount = 0 + Integer.parseInt(amountStr) + 1;
                    // The step is dropped when it would go past the balance: with a balance of
                    // 19.5 and a field of 19, the new value 20 is refused and nothing changes.
                    if (((double) amount) <= f.balance) {
                        ((EditText) f.binding.amountInput).setText(f.wholeNumberFormat.format((long) amount));
                        ((TextView) f.binding.amountLabel).setText(f.wholeNumberFormat.format((long) amount));
                        f.amount = (double) amount;
                    }
                }
            }

            break;
            default: {
                CashOutFragment f = fragment;
                String amountStr = ((EditText) f.binding.amountInput).getText().toString().replace(",", "").replace(".", "");
                if (amountStr.length() > 0) {
                    int amount = 0 + Integer.parseInt(amountStr) - 1;
                    // Stepping down stops at zero: from 0 the result -1 is refused and the field
                    // stays as it is.
                    if (amount >= 0) {
                        String formatted = f.wholeNumberFormat.format((long) amount);
                        ((EditText) f.binding.amountInput).setText(f.wholeNumberFormat.format((long) amount));
                        ((TextView) f.binding.amountLabel).setText(f.wholeNumberFormat.format((long) amount));
                        f.amount = (double)amount;
                    }
                }

            }
            break;
        }
    }
}
