/*
 * Holds the views of a home screen layout: four circular progress indicators, a bar chart,
 * neumorphic buttons, many stat texts and a nested header binding. The constructor stores the
 * thirty views it receives and adds three second names for existing views. It then finds two more
 * parts under root itself. Building the object therefore also binds the stats part, and that can
 * throw.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import soup.neumorphism.NeumorphButton;
import app.views.ViewFinder;
import com.branotec.movecoin2.R;

/**
 * View binding of layout 2131558517, inflated by Home2Game. chronoButton is the chrono text,
 * syncProgress the progress bar and syncProgressText the status text; tracksCount and stats are
 * found by the ids named like their fields.
 */
public final class Home2GameBinding {

    public final ConstraintLayout root;
    public final TextView headerText;
    public final ImageView chartToggleButton;
    public final TextView levelText;
    public final ImageView sideIcon;
    public final BarChart barChart;
    public final TextView extraLabel;
    public final CircularProgressIndicator kcalRing;
    public final CircularProgressIndicator paceRing;
    public final CircularProgressIndicator speedRing;
    public final CircularProgressIndicator stepRing;
    public final TextView dateText;
    public final NeumorphButton primaryButton;
    public final NeumorphButton historyButton;
    public final NeumorphButton secondaryButton;
    public final ProgressBar progressBar;
    public final TextView statusText;
    public final TextView distanceText;
    public final TextView speedText;
    public final TextView kcalText;
    public final TextView stepsText;
    public final TextView timeText;
    public final NeumorphButton detailButton;
    public final TextView paceText;
    /**
     * emptyState is this package's header binding, built by the caller and passed in.
     */
    public final EmptyStateBinding emptyState;
    public final TextView goalText;
    public final TextView recordText;
    public final TextView linkText;
    public final TextView chronoText;
    public final ImageView telegramButton;
    public final TextView chronoButton;
    public final ProgressBar syncProgress;
    public final TextView syncProgressText;
    public final TextView tracksCount;
    public final HomeStatsBinding stats;

    /**
     * Arguments follow the field order. The aliases and the two looked-up parts are filled only
     * after every argument is stored.
     */
    public Home2GameBinding(ConstraintLayout root, TextView headerText, ImageView chartToggleButton, TextView levelText, ImageView sideIcon, BarChart barChart, TextView extraLabel, CircularProgressIndicator kcalRing, CircularProgressIndicator paceRing, CircularProgressIndicator speedRing, CircularProgressIndicator stepRing, TextView dateText, NeumorphButton primaryButton, NeumorphButton historyButton, NeumorphButton secondaryButton, ProgressBar progressBar, TextView statusText, TextView distanceText, TextView speedText, TextView kcalText, TextView stepsText, TextView timeText, NeumorphButton detailButton, TextView paceText, EmptyStateBinding emptyState, TextView goalText, TextView recordText, TextView linkText, TextView chronoText, ImageView telegramButton) {
        this.root = root;
        this.headerText = headerText;
        this.chartToggleButton = chartToggleButton;
        this.levelText = levelText;
        this.sideIcon = sideIcon;
        this.barChart = barChart;
        this.extraLabel = extraLabel;
        this.kcalRing = kcalRing;
        this.paceRing = paceRing;
        this.speedRing = speedRing;
        this.stepRing = stepRing;
        this.dateText = dateText;
        this.primaryButton = primaryButton;
        this.historyButton = historyButton;
        this.secondaryButton = secondaryButton;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.distanceText = distanceText;
        this.speedText = speedText;
        this.kcalText = kcalText;
        this.stepsText = stepsText;
        this.timeText = timeText;
        this.detailButton = detailButton;
        this.paceText = paceText;
        this.emptyState = emptyState;
        this.goalText = goalText;
        this.recordText = recordText;
        this.linkText = linkText;
        this.chronoText = chronoText;
        this.telegramButton = telegramButton;
        // chronoButton, syncProgress and syncProgressText are the same objects as chronoText,
        // progressBar and statusText, so code using either name updates one view.
        this.chronoButton = chronoText;
        this.syncProgress = progressBar;
        this.syncProgressText = statusText;
        // tracksCount is not an argument; it is found under root by id and cast, which throws
        // ClassCastException if that view is not a TextView.
        this.tracksCount = (TextView) ViewFinder.findChildViewById(root, R.id.tracksCount);
        // stats is bound while this binding is built. HomeStatsBinding.bind throws a
        // NullPointerException naming primaryValue or secondaryValue if either is missing under
        // the stats view.
        this.stats = HomeStatsBinding.bind(ViewFinder.findChildViewById(root, R.id.stats));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
