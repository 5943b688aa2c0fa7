package app.databinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import widgets.EmptyStateBinding;

/**
 * View binding of layout 2131558447, filled field by field by CalendarioTurniFragment.
 */
public final class CalendarioTurniBinding {

    public TextView title;
    public ProgressBar progressBar;
    public EmptyStateBinding emptyState;
    public RecyclerView recyclerView;
}
