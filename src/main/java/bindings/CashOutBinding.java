/*
 * Holds the views of the cash-out layout as final fields set once by the constructor, so the
 * screen reaches its lists, chart, progress bar and empty state without searching the view tree
 * again.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import components.EmptyStateBinding;

/**
 * View binding of layout R.layout.fragment_cashout, inflated by SalaryNew.
 */
public final class CashOutBinding {

    public final ConstraintLayout root;
    public final ImageView iconButton;
    /**
     * switchIcon and iconButton are the same ImageView, taken from the single iconButton argument,
     * so setting an image or listener through one name changes what the other shows.
     */
    public final ImageView switchIcon;
    public final TextView title;
    /**
     * itemList and recycler come from separate constructor arguments, so they can be two different
     * lists.
     */
    public final RecyclerView itemList;
    public final BarChart chart;
    public final RecyclerView recycler;
    public final TextView emptyText;
    public final ProgressBar progressBar;
    public final EmptyStateBinding emptyState;

    public CashOutBinding(ConstraintLayout root, ImageView iconButton, TextView title, RecyclerView itemList, BarChart chart, RecyclerView recycler, TextView emptyText, ProgressBar progressBar, EmptyStateBinding emptyState) {
        this.root = root;
        this.iconButton = iconButton;
        this.switchIcon = iconButton;
        this.title = title;
        this.itemList = itemList;
        this.chart = chart;
        this.recycler = recycler;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.emptyState = emptyState;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
