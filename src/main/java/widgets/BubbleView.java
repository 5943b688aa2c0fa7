package widgets;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of layout 2131558513 (its header part), inflated by FollowNewFragment.
 */
public final class BubbleView {

    public final ConstraintLayout root;
    public final ConstraintLayout headerContainer;
    public final TextView amountText;
    public final TextView coinValueText;

    public BubbleView(ConstraintLayout headerContainer, TextView amountText, TextView coinValueText) {
        this.root = headerContainer;
        this.headerContainer = headerContainer;
        this.amountText = amountText;
        this.coinValueText = coinValueText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
