package app.callbacks;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.textfield.ActionHandler;
import app.textfield.ClearableInput;
import app.textfield.PasswordField;

/**
 * Library internals that R8 had merged into ViewClickListener, moved here unchanged so that its
 * popup-dismiss mode 0 (the only mode the app builds) compiles: material's TextInputLayout
 * clear-text and password-toggle end-icon delegates (package-private) and a MaterialDatePicker
 * toggle. No served library has these internals public and no job reaches them, so this file
 * stays out of the build (GUIDE rule 5).
 */
public final class ViewClickListenerLibraryParts implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ViewClickListenerLibraryParts(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 1:
                ClearableInput clearableInput = (ClearableInput) this.target;
                EditText editText = clearableInput.inputView;
                // Without an input view, nothing is cleared or refreshed.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearableInput.refresh();
                    return;
                }
                return;
            case 2:
                ((ActionHandler) this.target).perform();
                return;
            case 3:
                PasswordField passwordField = (PasswordField) this.target;
                TextView textView = passwordField.textView;
                if (textView != null) {
                    // The caret is read before the toggle and restored afterwards, because
                    // swapping the transformation method can move the selection.
                    int selectionEnd = textView.getSelectionEnd();
                    if (passwordField.textView != null && (passwordField.textView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordField.textView.setTransformationMethod(null);
                    } else {
                        passwordField.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    EditText textView2 = passwordField.textView;
                    // A negative selection end means there is no selection, so nothing is
                    // restored.
                    if (selectionEnd >= 0) {
                        textView2.setSelection(selectionEnd);
                    }
                    passwordField.refresh();
                    return;
                }
                return;
            // Any mode above 3 casts the target to the date picker type.
            default:
                com.google.android.material.datepicker.k_2 picker = (com.google.android.material.datepicker.k_2) this.target;
                picker.r();
                throw null;
        }
    }
}
