/*
 * Holds the views of one screen layout: a bar chart, a progress bar, kcal and remaining-amount
 * texts, two tabs, a nested meal panel and a nested header binding. The constructor sets several
 * fields as second names for the same object, so a change made through either name affects one
 * view. No lookup happens here; callers build the binding from views they have already found.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.HistoryBinding;
import com.github.mikephil.charting.charts.BarChart;

/**
 * View binding of layout R.layout.blueair_nutype2, inflated by FoodNewFragment. FoodButtonListener
 * and FoodObserver read some views under a second name: kcalText is the assumed kcal text,
 * confirmButton the action button, kcalPanel the meal panel, first/secondMealButton the left and
 * right tabs, overview the content layout and mealTitle the title text.
 */
public final class FoodBinding {

    public final ConstraintLayout root;
    public final TextView assumedKcalText;
    public final TextView kcalText;
    public final TextView toggleButton;
    public final TextView actionButton;
    public final TextView confirmButton;
    public final TextView balanceText;
    public final TextView targetKcalText;
    public final TextView burnedKcalText;
    public final BarChart chart;
    public final HistoryBinding mealPanel;
    public final HistoryBinding kcalPanel;
    public final TextView rightTab;
    public final TextView secondMealButton;
    public final TextView leftTab;
    public final TextView firstMealButton;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout overview;
    public final ProgressBar progressBar;
    public final TextView remainingValueText;
    public final TextView remainingTypeText;
    public final TextView remainingLabelText;
    public final TextView remainingUnitText;
    public final EmptyStateBinding toolbar;
    public final TextView titleText;
    public final TextView mealTitle;
    public final TextView subtitleText;

    /**
     * Takes twenty arguments and fills twenty-seven fields. Seven of the fields are aliases that
     * repeat an argument instead of taking their own.
     */
    public FoodBinding(ConstraintLayout root, TextView assumedKcalText, TextView toggleButton, TextView actionButton, TextView balanceText, TextView targetKcalText, TextView burnedKcalText, BarChart chart, HistoryBinding mealPanel, TextView rightTab, TextView leftTab, ConstraintLayout contentLayout, ProgressBar progressBar, TextView remainingValueText, TextView remainingTypeText, TextView remainingLabelText, TextView remainingUnitText, EmptyStateBinding toolbar, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.assumedKcalText = assumedKcalText;
        // kcalText is the same TextView as assumedKcalText, so text set through one name shows
        // through the other.
        this.kcalText = assumedKcalText;
        this.toggleButton = toggleButton;
        this.actionButton = actionButton;
        // confirmButton aliases actionButton. Since both names refer to one view, a click listener
        // set through either replaces one set through the other.
        this.confirmButton = actionButton;
        this.balanceText = balanceText;
        this.targetKcalText = targetKcalText;
        this.burnedKcalText = burnedKcalText;
        this.chart = chart;
        this.mealPanel = mealPanel;
        // kcalPanel and mealPanel are one nested binding, not two panels.
        this.kcalPanel = mealPanel;
        this.rightTab = rightTab;
        // The tab aliases keep their side: secondMealButton is rightTab, and firstMealButton below
        // is leftTab.
        this.secondMealButton = rightTab;
        this.leftTab = leftTab;
        this.firstMealButton = leftTab;
        this.contentLayout = contentLayout;
        this.overview = contentLayout;
        this.progressBar = progressBar;
        this.remainingValueText = remainingValueText;
        this.remainingTypeText = remainingTypeText;
        this.remainingLabelText = remainingLabelText;
        this.remainingUnitText = remainingUnitText;
        this.toolbar = toolbar;
        this.titleText = titleText;
        // mealTitle aliases titleText; subtitleText stays a separate view.
        this.mealTitle = titleText;
        this.subtitleText = subtitleText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
