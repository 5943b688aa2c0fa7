package callbacks;

import androidx.annotation.NonNull;

import com.branotec.movecoin2.ui.StoricoTabFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Names the tabs of the history tabs screen from the fragment's tabTitles, one per pager page.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final StoricoTabFragment fragment;

    public TabConfigurator(StoricoTabFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(fragment.tabTitles[position]);
    }
}
