/*
 * Holds the views of a cash-out layout as final fields and does no lookup of its own. The
 * constructor stores the ten views it is given. Several named fields are second references to
 * those same view objects, so a numbered field and its alias always point at one view.
 */
package app.layouts;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindings.EmptyStateBinding;

/**
 * View binding of layout R.layout.fragment_cashout, inflated by CashOutFragment.
 */
public final class CashOutBinding {

    public final ConstraintLayout root;
    public final TextView firstView;
    public final TextView balanceLabel;
    public final ImageView secondView;
    public final EditText thirdView;
    public final EditText amountInput;
    public final EditText fourthView;
    public final EditText walletInput;
    public final ImageView fifthView;
    public final ImageView sixthView;
    public final TextView seventhView;
    public final TextView amountLabel;
    public final TextView amountText;
    public final EmptyStateBinding eighthView;
    public final EmptyStateBinding emptyState;
    public final EditText ninthView;

    /**
     * Ten views come in and sixteen fields are filled. balanceLabel, amountInput, walletInput,
     * amountLabel, amountText and emptyState are aliases, so each one always names the same object
     * as the parameter it is copied from.
     */
    public CashOutBinding(ConstraintLayout root, TextView firstView, ImageView secondView, EditText thirdView, EditText fourthView, ImageView fifthView, ImageView sixthView, TextView seventhView, EmptyStateBinding eighthView, EditText ninthView) {
        this.root = root;
        this.firstView = firstView;
        this.balanceLabel = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.amountInput = thirdView;
        this.fourthView = fourthView;
        // walletInput is copied from the ninth view, not from fourthView, and fourthView has no
        // alias of its own.
        this.walletInput = ninthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
        this.amountLabel = seventhView;
        // amountLabel and amountText both point at the seventh view, so text set through either
        // one shows in the same TextView.
        this.amountText = seventhView;
        this.eighthView = eighthView;
        this.emptyState = eighthView;
        this.ninthView = ninthView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
