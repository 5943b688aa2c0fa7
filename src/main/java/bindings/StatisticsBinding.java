package bindings;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import layouts.EmptyStateBinding;

/**
 * View binding of the Statistics_community layout, filled field by field by the fragment. The
 * observers and listeners read some views under a second name: summaryLayout is the toolbar,
 * pbProgressBar and loadingBar the progress bar, etRouteSearch and searchInput the search text,
 * layoutRouteSelector and searchLayout the list layout, recycler and searchResults the recycler view,
 * mapLayout and fragmentContainerView the map container, and searchIcon the search toggle.
 */
public final class StatisticsBinding {

    public TextView topNameText;
    public TextView topValueText;
    public EditText searchText;
    public ConstraintLayout listLayout;
    public FrameLayout mapContainer;
    public TextView totalText;
    public ProgressBar progressBar;
    public TextView countText;
    public ImageView searchToggle;
    public SwitchCompat trackingSwitch;
    public EmptyStateBinding toolbar;
    public RecyclerView recyclerView;
    public EmptyStateBinding summaryLayout;
    public ProgressBar pbProgressBar;
    public ProgressBar loadingBar;
    public EditText etRouteSearch;
    public EditText searchInput;
    public ConstraintLayout layoutRouteSelector;
    public RecyclerView recycler;
    public FrameLayout mapLayout;
    public ImageView searchIcon;
    public FrameLayout fragmentContainerView;
    public ConstraintLayout searchLayout;
    public RecyclerView searchResults;

    public StatisticsBinding(int kind) {
    }
}
