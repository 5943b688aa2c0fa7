/*
 * Stores a fixed list position at construction. onClick reads it, and both private press methods
 * have empty bodies.
 */
package app.callbacks;

import android.view.View;

public final class PositionClickListener
implements View.OnClickListener {
    public final int position;

    public PositionClickListener(int position) {
        this.position = position;
    }

    private final void onPressEnd(View view) {
    }

    private final void onPressStart(View view) {
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
    }
}
