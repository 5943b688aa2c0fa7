/*
 * Groups a title, a list, previous and next image buttons, a bar chart and a progress bar under
 * one ConstraintLayout root, so a caller can reach each view by field. The constructor only stores
 * what it receives, and getRoot returns that root.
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
 * View binding of layout 2131558692, inflated by StoricoNew.
 */
public final class HistoryBinding {

    public final ConstraintLayout root;
    public final TextView title;
    public final RecyclerView recyclerView;
    public final ImageView previousButton;
    public final ImageView nextButton;
    public final BarChart chart;
    public final ProgressBar progressBar;

    /**
     * No lookup or null check happens here, so whoever builds the binding must pass views that
     * were already found.
     */
    public HistoryBinding(ConstraintLayout root, TextView title, RecyclerView recyclerView, ImageView previousButton, ImageView nextButton, BarChart chart, ProgressBar progressBar) {
        this.root = root;
        this.title = title;
        this.recyclerView = recyclerView;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.chart = chart;
        this.progressBar = progressBar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
