/*
 * Holds the views of a store layout so code reaches them through fields instead of lookups. The
 * views form four numbered offers, each with a coin amount, a buy button and a euro price, plus
 * the root layout and a nested header binding. The constructor only stores what it is given and
 * finds no views itself, so the caller must pass views that are already found.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of layout 2131558673, inflated by SatorStoreFragment.
 */
public final class SatorStoreBinding {

    /**
     * Root of the inflated layout, also returned by getRoot.
     */
    public final ConstraintLayout root;
    /**
     * Fields coinAmountN, buyButtonN and euroPriceN that share the same N belong to one offer;
     * only the index ties them together.
     */
    public final TextView coinAmount1;
    public final TextView coinAmount2;
    public final TextView coinAmount3;
    public final TextView coinAmount4;
    public final TextView buyButton1;
    public final TextView buyButton2;
    public final TextView buyButton3;
    public final TextView buyButton4;
    public final TextView euroPrice1;
    public final TextView euroPrice2;
    public final TextView euroPrice3;
    public final TextView euroPrice4;
    public final EmptyStateBinding toolbar;
    public final EmptyStateBinding emptyState;

    /**
     * Assigns each argument as given without checking for null, so a view passed as null fails
     * only when a caller uses that field.
     */
    public SatorStoreBinding(ConstraintLayout root, TextView coinAmount1, TextView coinAmount2, TextView coinAmount3, TextView coinAmount4, TextView buyButton1, TextView buyButton2, TextView buyButton3, TextView buyButton4, TextView euroPrice1, TextView euroPrice2, TextView euroPrice3, TextView euroPrice4, EmptyStateBinding toolbar) {
        this.root = root;
        this.coinAmount1 = coinAmount1;
        this.coinAmount2 = coinAmount2;
        this.coinAmount3 = coinAmount3;
        this.coinAmount4 = coinAmount4;
        this.buyButton1 = buyButton1;
        this.buyButton2 = buyButton2;
        this.buyButton3 = buyButton3;
        this.buyButton4 = buyButton4;
        this.euroPrice1 = euroPrice1;
        this.euroPrice2 = euroPrice2;
        this.euroPrice3 = euroPrice3;
        this.euroPrice4 = euroPrice4;
        this.toolbar = toolbar;
        this.emptyState = toolbar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
