/*
 * Click listener that handles only mode 0, where it dismisses the PopupWindow given as target; any
 * other mode does nothing on click.
 */
package app.callbacks;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class ViewClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Typed as Object and cast only in mode 0, so in that mode it must be a PopupWindow.
     */
    public final Object target;

    public ViewClickListener(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((PopupWindow) this.target).dismiss();
                return;
        }
    }
}
