package app.databinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bindings.EmptyStateBinding;

/**
 * View binding of layout mia_rosa, filled field by field by MiaRosaFrag. countText is the label
 * and recyclerView the list.
 */
public final class MiaRosaBinding {

    public TextView label;
    public ProgressBar progress;
    public RecyclerView list;
    public EmptyStateBinding header;
    public TextView countText;
    public RecyclerView recyclerView;
}
