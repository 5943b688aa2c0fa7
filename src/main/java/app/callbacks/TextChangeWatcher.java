/*
 * Reacts to text edits on several screens, with the screen and action chosen by a mode number
 * given at construction and the target object cast to match. Most of the work happens in
 * onTextChanged: clamping a cash-out amount to the balance, swapping the chat send and microphone
 * buttons, starting searches once more than three characters are typed, and mirroring text into a
 * SearchView. afterTextChanged acts only in mode 5, where it refilters a country picker's list.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.branotec.movecoin2.ui.CashOutFragment;
import com.branotec.movecoin2.ui.ChatnewFragment;
import com.branotec.movecoin2.ui.FollowMeNew;
import com.branotec.movecoin2.ui.NotificNew;
import com.branotec.movecoin2.ui.Statistics_community;

import java.util.ArrayList;
import java.util.Locale;

import app.country.Country;
import app.countrypicker.CountryPickerDialog;

public final class TextChangeWatcher implements TextWatcher {

    /**
     * Selects the branch in both callbacks; the target must be of the type that branch casts to.
     */
    public final int mode;
    public final Object target;

    public TextChangeWatcher(Object object, int index) {
        this.mode = index;
        this.target = object;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.mode) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                // The filtered list is rebuilt from the full country list on every edit, keeping
                // names that contain the typed text in any case, so typing "ita" keeps Italy and
                // Mauritania. The adapter is then told to redraw.
                CountryPickerDialog dialog = (CountryPickerDialog) this.target;
                dialog.filteredItems.clear();
                for (Country item : (ArrayList<Country>) dialog.picker.countries) {
                    if (item.name.toLowerCase(Locale.ENGLISH).contains(s.toString().toLowerCase())) {
                        dialog.filteredItems.add(item);
                    }
                }
                dialog.adapter.notifyDataSetChanged();
                break;
            default:
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int len, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {



        switch (this.mode) {
            case 0:
                // Separators are stripped before parsing. The field takes digits only, so text
                // parseInt refuses is beyond int range and is held at the balance like any amount
                // over it.
                if (s.length() >= 1) {
                    String newText = s.toString().replace(",", "").replace(".", "");
                    int amount;
                    try {
                        amount = Integer.parseInt(newText);
                    } catch (NumberFormatException e) {
                        amount = Integer.MAX_VALUE;
                    }
                    CashOutFragment f = (CashOutFragment)this.target;
                    // The parsed value is stored first and is replaced below with the balance when
                    // it is higher.
                    f.amount = amount;
                    // Over the balance, the field is rewritten to the balance's whole part (19,50
                    // shows 19). That setText fires this watcher again; the second pass is not
                    // above the balance and only updates the label.
                    if (amount > f.balance) {
                        ((EditText) f.binding.amountInput).setText(f.wholeNumberFormat.format((long) f.balance));
                        ((TextView) f.binding.amountLabel).setText(f.wholeNumberFormat.format((long) f.balance));
                        f.amount = f.balance;
                    } else {
                        ((TextView) f.binding.amountLabel).setText(f.wholeNumberFormat.format((long)amount));
                    }
                }
                break;
            case 1:
                // Empty text shows the microphone and hides send; any text does the reverse, so
                // exactly one of the two is visible after each edit.
                if (s.length() == 0) {

                    ((ImageButton) ((ChatnewFragment) this.target).binding.sendButton).setVisibility(View.GONE);
                    ((ImageView) ((ChatnewFragment) this.target).binding.micButton).setVisibility(View.VISIBLE);


                }
                if (s.length() > 0) {

                    ((ImageButton) ((ChatnewFragment) this.target).binding.sendButton).setVisibility(View.VISIBLE);
                    ((ImageView) ((ChatnewFragment) this.target).binding.micButton).setVisibility(View.GONE);


                }



                break;
            case 2:


                // A search starts only at four or more characters; shorter text, including a
                // cleared field, sends no new search.
                if (s.toString().length() > 3) {

                    String testo = s.toString();
                    ((FollowMeNew) this.target).followViewModel.search(testo);
                }

                break;
            case 3:



                String value = s.toString();

                // Four or more characters load notifications filtered by the text, and one to
                // three do nothing. An empty field drops focus and reloads with an empty filter.
                if (s.toString().length() > 3) {

                    String testo = s.toString();
                    ((NotificNew) this.target).viewModel.loadNotifications(testo);
                }


                if (s.length() == 0) {

                    ((EditText) ((NotificNew) this.target).binding.searchInput).clearFocus();
                    ((NotificNew) this.target).viewModel.loadNotifications("");


                }



                break;
            case 4:

                // The threshold works as in mode 3, but clearing the field only drops focus and
                // starts no new search.
                if (s.toString().length() > 3) {

                    String testo = s.toString();
                    ((Statistics_community) this.target).mapViewModel.repository.search(testo);
                }


                if (s.length() == 0) {

                    ((EditText) ((Statistics_community) this.target).binding.searchInput).clearFocus();

                }

                break;
            case 5:
                break;
            case 6:
                // The query is set with submit false, so the mirrored text is never submitted.
                SearchView view = (SearchView) this.target;
                // Setting the query makes the SearchView update its submit, voice and close
                // buttons for the new text.
                view.setQuery(s, false);
                s.toString();
                break;
            default:
                break;
        }
    }
}
