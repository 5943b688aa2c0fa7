/*
 * Text watcher that restyles a button as the watched field's length crosses four characters; only
 * onTextChanged acts.
 */
package app.callbacks;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.branotec.movecoin2.R;
import com.branotec.movecoin2.ui.SigninFragment;

public final class LengthColorWatcher implements TextWatcher {
    public final Button button;
    public final SigninFragment fragment;

    public LengthColorWatcher(com.branotec.movecoin2.ui.SigninFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // At 4 or more characters the button gets an accent tint and colorText text. At 3 or fewer
        // it goes back to the selectdouble drawable with no tint and accent-coloured text. Each
        // change recomputes from the current length, so deleting back below four reverts the
        // style.
        if (charSequence.length() >= 4) {
            this.button.setBackgroundTintList(ColorStateList.valueOf(this.fragment.getActivity().getResources().getColor(R.color.colorAccent)));
            this.button.setTextColor(this.fragment.getActivity().getResources().getColor(R.color.colorText));
            return;
        }
        this.button.setBackground(this.fragment.getResources().getDrawable(R.drawable.selectdouble));
        this.button.setBackgroundTintList(null);
        this.button.setTextColor(this.fragment.getActivity().getResources().getColor(R.color.colorAccent));
    }
}
