package widgets;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.views.ViewFinder;
import com.branotec.movecoin2.R;

/**
 * View binding of layout 2131558513 (its header part), inflated by FollowNewFragment. The header
 * container is also the info panel that the header click slides (panel), and scoreText is the
 * amount text; messageText and detailText are found by the ids named like their fields.
 */
public final class BubbleView {

    public final ConstraintLayout root;
    public final ConstraintLayout headerContainer;
    public final TextView amountText;
    public final TextView coinValueText;
    public final ConstraintLayout panel;
    public final TextView scoreText;
    public final TextView messageText;
    public final TextView detailText;

    public BubbleView(ConstraintLayout headerContainer, TextView amountText, TextView coinValueText) {
        this.root = headerContainer;
        this.headerContainer = headerContainer;
        this.amountText = amountText;
        this.coinValueText = coinValueText;
        this.panel = headerContainer;
        this.scoreText = amountText;
        this.messageText = (TextView) ViewFinder.findChildViewById(headerContainer, R.id.messageText);
        this.detailText = (TextView) ViewFinder.findChildViewById(headerContainer, R.id.detailText);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
