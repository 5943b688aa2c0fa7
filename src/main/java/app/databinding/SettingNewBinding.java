package app.databinding;

import android.widget.TextView;

import databinding.EmptyStateBinding;

/**
 * View binding of layout 2131558678, filled field by field by SettingNewFragment. The field names
 * are the ones the fragment assigns; header is the toolbar (intArrayC) and countText the text
 * view kept as dataSource; notificText is the entry that opens the notifications.
 */
public final class SettingNewBinding {

    public TextView database;
    public TextView intArrayA;
    public TextView dataSource;
    public TextView trackDao;
    public TextView intArrayB;
    public EmptyStateBinding intArrayC;
    public EmptyStateBinding header;
    public TextView countText;
    public TextView notificText;
}
