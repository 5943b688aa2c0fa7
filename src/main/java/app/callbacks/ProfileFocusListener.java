/*
 * Shows the profile's save button when an edit field gains focus and does nothing when focus is
 * lost. All three values behave the same way.
 */
package app.callbacks;

import android.view.View;

import com.branotec.movecoin2.ui.ProfiloFrag;

public final class ProfileFocusListener implements View.OnFocusChangeListener {
    public final int value;
    public final ProfiloFrag fragment;

    public ProfileFocusListener(ProfiloFrag profiloFrag, int i) {
        this.value = i;
        this.fragment = profiloFrag;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.value) {
            case 0:
                // 0 is View.VISIBLE; losing focus never hides the button again.
                if (z) {
                    this.fragment.binding.saveButton.setVisibility(0);
                    return;
                }
                return;
            case 1:
                if (z) {
                    this.fragment.binding.saveButton.setVisibility(0);
                    return;
                }
                return;
            default:
                if (z) {
                    this.fragment.binding.saveButton.setVisibility(0);
                    return;
                }
                return;
        }
    }
}
