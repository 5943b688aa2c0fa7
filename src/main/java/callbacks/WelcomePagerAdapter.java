package callbacks;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.branotec.movecoin2.ui.StoricoNewDayFragment;
import com.branotec.movecoin2.ui.WelcomePageFragment;
import com.branotec.movecoin2.ui.history.StoricoNew;

/**
 * Pages of the onboarding pager: PAGE_COUNT WelcomePageFragments, page n showing entry n of the
 * welcome_titles and welcome_texts arrays (kind 0 is the welcome screen). Kind 1 holds the two
 * pages of the history tabs screen: today's tracks and the monthly history.
 */
public final class WelcomePagerAdapter extends FragmentStateAdapter {
    public final int kind;
    public static final int PAGE_COUNT = 3;

    public WelcomePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, int kind) {
        super(fragmentManager, lifecycle);
        this.kind = kind;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (kind == 1) {
            if (position == 0) {
                StoricoNewDayFragment today = new StoricoNewDayFragment();
                Bundle args = new Bundle();
                args.putLong("day", System.currentTimeMillis());
                today.setArguments(args);
                return today;
            }
            return new StoricoNew();
        }
        return WelcomePageFragment.newInstance(position);
    }

    @Override
    public int getItemCount() {
        if (kind == 1) {
            return 2;
        }
        return PAGE_COUNT;
    }
}
