package app.callbacks;

import com.branotec.movecoin2.R;
import com.branotec.movecoin2.ui.AccessNewFragment;

public final class AccessClickListener implements android.view.View.OnClickListener
{
    public final int kind;
    public final AccessNewFragment accessNewFragment;

    public AccessClickListener(final AccessNewFragment accessNewFragment, final int kind)
    {
        this.kind = kind;
        this.accessNewFragment = accessNewFragment;
    }

    @Override
    public void onClick(final android.view.View view)
    {
        // The notice leaves the fragment manager that holds it; then kind 0 opens the download
        // details screen and every other kind goes home. Both navigate with null arguments.
        accessNewFragment.getParentFragmentManager().beginTransaction().remove(accessNewFragment).commit();
        switch (kind)
        {
            case 0:
                accessNewFragment.sessionHolder.navigate(R.id.nav_download_details, null);
                break;
            default:
                accessNewFragment.sessionHolder.navigate(R.id.nav_home, null);
                break;
        }
    }
}
