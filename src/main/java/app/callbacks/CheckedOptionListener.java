package app.callbacks;

import android.widget.RadioGroup;

/**
 * Radio group listener of the follower dialog (HistoryAdapter2). It writes the chosen option, the
 * checked button's position in the group counted from 1, into selection[0], where the dialog's
 * ClickHandler reads it when the action is confirmed.
 */
public final class CheckedOptionListener implements RadioGroup.OnCheckedChangeListener {
    public final int[] selection;
    public final int mode;

    public CheckedOptionListener(int[] selection, int mode) {
        this.selection = selection;
        this.mode = mode;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        int position = group.indexOfChild(group.findViewById(checkedId));
        if (position >= 0) {
            this.selection[0] = position + 1;
        }
    }
}
