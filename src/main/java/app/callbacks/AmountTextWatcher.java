package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

public final class AmountTextWatcher implements TextWatcher {
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Non-empty text is parsed after "," and "." are stripped. Letters, or a value above
        // Integer.MAX_VALUE, are ignored.
        if (charSequence.length() >= 1) {
            try {
                Integer.parseInt(charSequence.toString().replace(",", "").replace(".", ""));
            } catch (NumberFormatException e) {
            }
        }
    }
}
