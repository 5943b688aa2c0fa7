/*
 * Holds the views of the cash-out layout in final fields, each set once by the constructor, so the
 * inflating fragment can reach the month title, calendar list, navigation arrows, bar chart,
 * progress bar and texts without repeated lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;

/**
 * View binding of layout R.layout.cash_out, inflated by SalaryCalendarFragment.
 */
public final class CashOutBinding {

    public final ConstraintLayout root;
    public final TextView monthTitle;
    public final RecyclerView calendarList;
    public final ImageView previousButton;
    public final ImageView nextButton;
    public final BarChart barChart;
    public final ProgressBar progressBar;
    public final TextView totalText;
    public final TextView headerText;

    /**
     * Each argument is stored as given with no null check, so the caller must pass the views in
     * this parameter order.
     */
    public CashOutBinding(ConstraintLayout root, TextView monthTitle, RecyclerView calendarList, ImageView previousButton, ImageView nextButton, BarChart barChart, ProgressBar progressBar, TextView totalText, TextView headerText) {
        this.root = root;
        this.monthTitle = monthTitle;
        this.calendarList = calendarList;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.barChart = barChart;
        this.progressBar = progressBar;
        this.totalText = totalText;
        this.headerText = headerText;
    }

    /**
     * Returns the same ConstraintLayout passed to the constructor, the top-level view of the
     * layout.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
