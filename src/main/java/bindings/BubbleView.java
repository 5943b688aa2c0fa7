/*
 * Groups the root ConstraintLayout of one inflated layout with its two buttons; the constructor
 * stores them and getRoot hands back the root.
 */
package bindings;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of layout 2131558428, inflated by AccessNewFragment.
 */
public final class BubbleView {

    public final ConstraintLayout root;
    public final Button firstButton;
    public final Button secondButton;

    /**
     * Nothing is checked here, so a null button stays null until a caller uses it.
     */
    public BubbleView(ConstraintLayout root, Button firstButton, Button secondButton) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
