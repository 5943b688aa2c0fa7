/*
 * Groups eight child views of an included header under its root view. bind looks up each child by
 * id in a fixed order. It either returns a binding with every view present or throws when the
 * first missing view is found.
 */
package app.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.views.ViewFinder;
import com.branotec.movecoin2.R;

/**
 * View binding of the header include (id 2131363811) in TransactionsNew.
 * Each view is found by the id named like its field.
 */
public final class EmptyStateBinding {

    public final View root;
    public final ImageView icon;
    public final ImageView actionButton;
    public final ImageView calendarButton;
    public final ImageView exportButton;
    public final ImageView filterButton;
    public final ImageView searchButton;
    public final View container;
    public final TextView emptyText;

    /**
     * Stores the views as given, with no checks. Only a binding built through bind is sure to hold
     * no null views.
     */
    public EmptyStateBinding(View root, ImageView icon, ImageView actionButton, ImageView calendarButton, ImageView exportButton, ImageView filterButton, ImageView searchButton, View container, TextView emptyText) {
        this.root = root;
        this.icon = icon;
        this.actionButton = actionButton;
        this.calendarButton = calendarButton;
        this.exportButton = exportButton;
        this.filterButton = filterButton;
        this.searchButton = searchButton;
        this.container = container;
        this.emptyText = emptyText;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Finds every view of the binding under rootView. A missing view ends in a NullPointerException
     * that names its id.
     */
    public static EmptyStateBinding bind(View rootView) {
        // id is updated before each lookup. When the block is left early it holds the id of the
        // view that was not found. The starting 0 is never reported, because the first step
        // overwrites it.
        int id = 0;
        // The labeled block works as a jump target. Any null lookup breaks out to the throw below,
        // while a complete set returns from inside the block. Code after the block therefore runs
        // only on failure.
        missingView:
        {
            // Views are looked up in constructor order. If several are missing, only the first
            // one, starting with icon, is named in the exception.
            id = R.id.icon;
            ImageView icon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (icon == null) {
                break missingView;
            }
            id = R.id.actionButton;
            ImageView actionButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingView;
            }
            id = R.id.calendarButton;
            ImageView calendarButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (calendarButton == null) {
                break missingView;
            }
            id = R.id.exportButton;
            ImageView exportButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (exportButton == null) {
                break missingView;
            }
            id = R.id.filterButton;
            ImageView filterButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingView;
            }
            id = R.id.searchButton;
            ImageView searchButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingView;
            }
            id = R.id.container;
            // container is kept as a plain View, so a view of any type with this id is accepted.
            // The other lookups are cast, and a view of the wrong type fails with a
            // ClassCastException instead of the missing-view message.
            View container = ViewFinder.findChildViewById(rootView, id);
            if (container == null) {
                break missingView;
            }
            id = R.id.emptyText;
            TextView emptyText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingView;
            }
            // Reached only once all eight lookups have returned a non-null view.
            return new EmptyStateBinding(rootView, icon, actionButton, calendarButton, exportButton, filterButton, searchButton, container, emptyText);
        }
        // getResourceName turns the int id into its resource name, such as package:id/searchButton
        // for a missing search button. This makes the message readable without the generated id
        // table.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
