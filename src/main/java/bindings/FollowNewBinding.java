package bindings;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import layouts.EmptyStateBinding;
import widgets.BubbleView;

/**
 * View binding of layout 2131558513, filled field by field by FollowNewFragment. infoPanel is the
 * header as well (the panel the header click slides); container is the layout root and progressBar
 * the loading indicator.
 */
public final class FollowNewBinding {

    public ConstraintLayout root;
    public ConstraintLayout listRoot;
    public RecyclerView recyclerView;
    public BubbleView header;
    public TextView teamMemberList;
    public ProgressBar loadingIndicator;
    public TextView emptyStatusText;
    public EmptyStateBinding emptyState;
    public BubbleView infoPanel;
    public ConstraintLayout container;
    public ProgressBar progressBar;
}
