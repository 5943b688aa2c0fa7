/*
 * Click handler for RulesFragment, whose kind is fixed at construction: kind 0 navigates up
 * through the fragment's windowInsets, and any other kind toggles the drawer.
 */
package app.callbacks;

import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.ui.RulesFragment;

public final class RulesClickListener implements android.view.View.OnClickListener
{
    public final int kind;
    public final RulesFragment RulesFragment;

    public RulesClickListener(final RulesFragment rulesFragment, final int kind)
    {
        this.kind = kind;
        this.RulesFragment = rulesFragment;
    }

    @Override
    public void onClick(final android.view.View view)
    {
        switch (kind)
        {
            case 0:
                RulesFragment.windowInsets.navigateUp();
                break;
            // The host activity is cast, so it must be a MainActivity or a ClassCastException is
            // thrown.
            default:
                ((MainActivity) RulesFragment.getActivity()).toggleDrawer();
                break;
        }
    }
}
