/*
 * Collects the views of the mobility screen into final fields, either from a caller that already
 * has them or through bind, which looks each one up under a root view. bind walks a fixed list of
 * ids, stops at the first one not found and throws with that id's name. Three sub-layouts are
 * handed to their own binding classes as soon as their container is found. Some fields get no
 * lookup and reuse another found view, so two fields can point at the same object.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.views.ViewFinder;
import com.branotec.movecoin2.R;

/**
 * View binding of layout 2131558585 (fragment_mobility), bound by Mobility.
 * Each view is found by the id named like its field; mapLayersButton is the layers button itself,
 * whose tag the layers click (MobilityClickListener 6) reads after Mobility set it on layersButton.
 */
public final class MobilityBinding {

    /**
     * bind fills this by casting the view it was given, so that view itself must be a
     * ConstraintLayout.
     */
    public final ConstraintLayout root;
    public final ImageView actionButton;
    public final TextView altitudeText;
    public final TextView ascentText;
    public final ImageView bikeButton;
    /**
     * Binding of an included sub-layout, not a single view; its tabs are reached through it, for
     * example bottomBar.homeTab.
     */
    public final MobilityBottomBarBinding bottomBar;
    public final ImageView calendarButton;
    public final ImageView chronoButton;
    public final ImageView chronoIcon;
    public final TextView chronoText;
    public final ImageView closeButton;
    public final ConstraintLayout clusterPanel;
    /**
     * Sub-layout binding whose only view is toggleIcon.
     */
    public final MobilityControlsBinding controlsBar;
    public final ConstraintLayout emptyLayout;
    /**
     * When built by bind, this is the same object as micButton.
     */
    public final ImageView followButton;
    public final TextView followNameText;
    public final ConstraintLayout followPanel;
    public final TextView headerText;
    public final ImageView historyButton;
    public final ImageView infoButton;
    public final TextView kcalText;
    /**
     * Also stored as mapLayersButton, so a tag set through one field is read back through the
     * other.
     */
    public final ImageView layersButton;
    public final FrameLayout mapContainer;
    /**
     * When built by bind, mapHybridButton is bikeButton, mapStandardButton is walkButton and
     * mapTerrainButton is runButton, so a change to one of those views shows up in the map-type
     * field too.
     */
    public final ImageView mapHybridButton;
    public final ImageView mapStandardButton;
    public final ImageView mapTerrainButton;
    public final ImageView menuButton;
    public final ConstraintLayout menuPanel;
    /**
     * Filled from followButton by bind; no id of its own is looked up, so the layout needs none
     * for it.
     */
    public final ImageView micButton;
    public final TextView recordsText;
    public final ImageView runButton;
    public final ImageView statsButton;
    public final ConstraintLayout statsPanel;
    /**
     * Sub-layout binding whose only view is mainValue.
     */
    public final MobilitySummaryBinding summary;
    public final TextView textCount;
    public final TextView textDistance;
    public final TextView textSpeed;
    public final TextView textTime;
    public final ConstraintLayout themePanel;
    public final TextView totalText;
    public final ConstraintLayout trackingPanel;
    public final RecyclerView tracksList;
    public final TextView valueText;
    public final ImageView walkButton;
    /**
     * Set in the constructor from layersButton rather than from a parameter of its own, so it
     * always refers to the same view as layersButton.
     */
    public final ImageView mapLayersButton;

    /**
     * Arguments are positional and many share a type, so a swapped pair still compiles and
     * silently binds the wrong view. The order here must match the call at the end of bind. Note
     * that mapHybridButton comes before mapStandardButton. No argument is checked for null.
     */
    public MobilityBinding(ConstraintLayout root, ImageView actionButton, TextView altitudeText, TextView ascentText, ImageView bikeButton, MobilityBottomBarBinding bottomBar, ImageView calendarButton, ImageView chronoButton, ImageView chronoIcon, TextView chronoText, ImageView closeButton, ConstraintLayout clusterPanel, MobilityControlsBinding controlsBar, ConstraintLayout emptyLayout, ImageView followButton, TextView followNameText, ConstraintLayout followPanel, TextView headerText, ImageView historyButton, ImageView infoButton, TextView kcalText, ImageView layersButton, FrameLayout mapContainer, ImageView mapHybridButton, ImageView mapStandardButton, ImageView mapTerrainButton, ImageView menuButton, ConstraintLayout menuPanel, ImageView micButton, TextView recordsText, ImageView runButton, ImageView statsButton, ConstraintLayout statsPanel, MobilitySummaryBinding summary, TextView textCount, TextView textDistance, TextView textSpeed, TextView textTime, ConstraintLayout themePanel, TextView totalText, ConstraintLayout trackingPanel, RecyclerView tracksList, TextView valueText, ImageView walkButton) {
        this.root = root;
        this.actionButton = actionButton;
        this.altitudeText = altitudeText;
        this.ascentText = ascentText;
        this.bikeButton = bikeButton;
        this.bottomBar = bottomBar;
        this.calendarButton = calendarButton;
        this.chronoButton = chronoButton;
        this.chronoIcon = chronoIcon;
        this.chronoText = chronoText;
        this.closeButton = closeButton;
        this.clusterPanel = clusterPanel;
        this.controlsBar = controlsBar;
        this.emptyLayout = emptyLayout;
        this.followButton = followButton;
        this.followNameText = followNameText;
        this.followPanel = followPanel;
        this.headerText = headerText;
        this.historyButton = historyButton;
        this.infoButton = infoButton;
        this.kcalText = kcalText;
        this.layersButton = layersButton;
        this.mapContainer = mapContainer;
        this.mapHybridButton = mapHybridButton;
        this.mapStandardButton = mapStandardButton;
        this.mapTerrainButton = mapTerrainButton;
        this.menuButton = menuButton;
        this.menuPanel = menuPanel;
        this.micButton = micButton;
        this.recordsText = recordsText;
        this.runButton = runButton;
        this.statsButton = statsButton;
        this.statsPanel = statsPanel;
        this.summary = summary;
        this.textCount = textCount;
        this.textDistance = textDistance;
        this.textSpeed = textSpeed;
        this.textTime = textTime;
        this.themePanel = themePanel;
        this.totalText = totalText;
        this.trackingPanel = trackingPanel;
        this.tracksList = tracksList;
        this.valueText = valueText;
        this.walkButton = walkButton;
        this.mapLayersButton = layersButton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Finds every view of the binding under rootView. A missing view ends in a NullPointerException
     * that names its id.
     */
    public static MobilityBinding bind(View rootView) {
        // Starts at 0, but every break below comes right after id is set, so the message at the
        // end always names the lookup that failed.
        int id = 0;
        // Labeled block: each break skips the return and lands on the throw after the block, which
        // is the only way to reach it.
        missingView:
        {
            // Lookups run in this order and stop at the first miss, so only that id is reported
            // even when later views are also absent. Example: actionButton is found but
            // altitudeText is not, so id holds R.id.altitudeText, the break jumps to the throw,
            // and the message ends with that id's resource name.
            id = R.id.actionButton;
            // The cast is checked only at runtime: a view with this id but of another type throws
            // ClassCastException here, not the missing-view exception.
            ImageView actionButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingView;
            }
            id = R.id.altitudeText;
            TextView altitudeText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (altitudeText == null) {
                break missingView;
            }
            id = R.id.ascentText;
            TextView ascentText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (ascentText == null) {
                break missingView;
            }
            id = R.id.bikeButton;
            ImageView bikeButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (bikeButton == null) {
                break missingView;
            }
            id = R.id.bottomBar;
            // Taken as a plain View because it is the container of an included layout, not one of
            // this binding's own widgets.
            View bottomBarView = ViewFinder.findChildViewById(rootView, id);
            if (bottomBarView == null) {
                break missingView;
            }
            // Bound right away, so a view missing inside the bottom bar throws from
            // MobilityBottomBarBinding.bind before the remaining outer ids are checked.
            MobilityBottomBarBinding bottomBar = MobilityBottomBarBinding.bind(bottomBarView);
            id = R.id.calendarButton;
            ImageView calendarButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (calendarButton == null) {
                break missingView;
            }
            id = R.id.chronoButton;
            ImageView chronoButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (chronoButton == null) {
                break missingView;
            }
            id = R.id.chronoIcon;
            ImageView chronoIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (chronoIcon == null) {
                break missingView;
            }
            id = R.id.chronoText;
            TextView chronoText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (chronoText == null) {
                break missingView;
            }
            id = R.id.closeButton;
            ImageView closeButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingView;
            }
            id = R.id.clusterPanel;
            ConstraintLayout clusterPanel = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (clusterPanel == null) {
                break missingView;
            }
            id = R.id.controlsBar;
            View controlsBarView = ViewFinder.findChildViewById(rootView, id);
            if (controlsBarView == null) {
                break missingView;
            }
            // Same pattern as the bottom bar: a missing toggleIcon throws from the inner bind and
            // names that inner id, not controlsBar.
            MobilityControlsBinding controlsBar = MobilityControlsBinding.bind(controlsBarView);
            id = R.id.emptyLayout;
            ConstraintLayout emptyLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingView;
            }
            id = R.id.followButton;
            ImageView followButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (followButton == null) {
                break missingView;
            }
            id = R.id.followNameText;
            TextView followNameText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (followNameText == null) {
                break missingView;
            }
            id = R.id.followPanel;
            ConstraintLayout followPanel = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (followPanel == null) {
                break missingView;
            }
            id = R.id.headerText;
            TextView headerText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingView;
            }
            id = R.id.historyButton;
            ImageView historyButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (historyButton == null) {
                break missingView;
            }
            id = R.id.infoButton;
            ImageView infoButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (infoButton == null) {
                break missingView;
            }
            id = R.id.kcalText;
            TextView kcalText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (kcalText == null) {
                break missingView;
            }
            id = R.id.layersButton;
            ImageView layersButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (layersButton == null) {
                break missingView;
            }
            id = R.id.mapContainer;
            FrameLayout mapContainer = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (mapContainer == null) {
                break missingView;
            }
            id = R.id.menuButton;
            ImageView menuButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingView;
            }
            id = R.id.menuPanel;
            ConstraintLayout menuPanel = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (menuPanel == null) {
                break missingView;
            }
            // The follow panel's button is the voice-note mic: the code names it both ways.
            ImageView micButton = followButton;
            id = R.id.recordsText;
            TextView recordsText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (recordsText == null) {
                break missingView;
            }
            id = R.id.runButton;
            ImageView runButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (runButton == null) {
                break missingView;
            }
            id = R.id.statsButton;
            ImageView statsButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (statsButton == null) {
                break missingView;
            }
            id = R.id.statsPanel;
            ConstraintLayout statsPanel = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (statsPanel == null) {
                break missingView;
            }
            id = R.id.summary;
            View summaryView = ViewFinder.findChildViewById(rootView, id);
            if (summaryView == null) {
                break missingView;
            }
            // A missing mainValue inside the summary throws from MobilitySummaryBinding.bind at
            // this point, before textCount and the later views are looked up.
            MobilitySummaryBinding summary = MobilitySummaryBinding.bind(summaryView);
            id = R.id.textCount;
            TextView textCount = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (textCount == null) {
                break missingView;
            }
            id = R.id.textDistance;
            TextView textDistance = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (textDistance == null) {
                break missingView;
            }
            id = R.id.textSpeed;
            TextView textSpeed = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (textSpeed == null) {
                break missingView;
            }
            id = R.id.textTime;
            TextView textTime = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (textTime == null) {
                break missingView;
            }
            id = R.id.themePanel;
            ConstraintLayout themePanel = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (themePanel == null) {
                break missingView;
            }
            id = R.id.totalText;
            TextView totalText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingView;
            }
            id = R.id.trackingPanel;
            ConstraintLayout trackingPanel = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (trackingPanel == null) {
                break missingView;
            }
            id = R.id.tracksList;
            RecyclerView tracksList = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (tracksList == null) {
                break missingView;
            }
            id = R.id.valueText;
            TextView valueText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingView;
            }
            // Last real lookup. It must come before the aliases below, which read walkButton,
            // bikeButton and runButton.
            id = R.id.walkButton;
            ImageView walkButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (walkButton == null) {
                break missingView;
            }
            // The map-type buttons the layers click shows are the walk, bike and run buttons.
            ImageView mapStandardButton = walkButton;
            // Like micButton, these three take no lookup of their own, so bind can never fail on
            // them.
            ImageView mapHybridButton = bikeButton;
            ImageView mapTerrainButton = runButton;
            // Reached only when every lookup above found its view. The cast of rootView to
            // ConstraintLayout comes last, so a root of another type throws ClassCastException
            // only after all children were found.
            return new MobilityBinding((ConstraintLayout) rootView, actionButton, altitudeText, ascentText, bikeButton, bottomBar, calendarButton, chronoButton, chronoIcon, chronoText, closeButton, clusterPanel, controlsBar, emptyLayout, followButton, followNameText, followPanel, headerText, historyButton, infoButton, kcalText, layersButton, mapContainer, mapHybridButton, mapStandardButton, mapTerrainButton, menuButton, menuPanel, micButton, recordsText, runButton, statsButton, statsPanel, summary, textCount, textDistance, textSpeed, textTime, themePanel, totalText, trackingPanel, tracksList, valueText, walkButton);
        }
        // Reached only through a break. getResourceName turns the numeric id left in id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
