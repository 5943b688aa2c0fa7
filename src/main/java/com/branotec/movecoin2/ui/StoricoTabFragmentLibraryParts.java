package com.branotec.movecoin2.ui;

import tabs.Tab;
import tabs.TabAdapterObserver;
import tabs.TabLayoutMediator;
import tabs.TabPageChangeListener;
import tabs.TabSelectedListener;
import tabs.TabView;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.branotec.movecoin2.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * Library internals removed from StoricoTabFragment when it was pointed at the public API
 * (TabLayoutMediator.attach() and TabLayout.Tab.setCustomView of material): the body of
 * TabLayoutMediator.attach() (attach checks, page-change and tab-selected listeners, adapter
 * observer, tab population, scroll position) and Tab.setCustomView's field write and view update,
 * once inlined in onViewCreated. Kept here unchanged, out of the build (GUIDE rule 5).
 */
public final class StoricoTabFragmentLibraryParts {

    // From onViewCreated, after the mediator is made.
    public final void attachMediator(TabLayoutMediator mediator, TabLayout tabs, ViewPager2 pager) {
        // Attach the mediator so tabs and pages follow each other
        if (mediator.attached) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        // The adapter must be set on the pager before this point, which is why setAdapter comes
        // first above.
        if ((mediator.adapter = pager.getAdapter()) == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        mediator.attached = true;
        TabPageChangeListener pageChangeListener = new TabPageChangeListener(tabs);
        ((ArrayList) pager.mExternalPageChangeCallbacks.mCallbacks).add(pageChangeListener);
        TabSelectedListener tabSelectedListener = new TabSelectedListener(pager, true);
        ArrayList selectedListeners = tabs.selectedListeners;
        if (!selectedListeners.contains(tabSelectedListener)) {
            selectedListeners.add(tabSelectedListener);
        }
        // The observer keeps the tabs in step when the adapter's data changes.
        TabAdapterObserver adapterObserver = new TabAdapterObserver(mediator, 0);
        ((RecyclerView.Adapter) mediator.adapter).registerAdapterDataObserver(adapterObserver);
        // Tabs exist only after this call, so the custom-view loop below must follow it.
        mediator.populateTabsFromPagerAdapter();

        tabs.setScrollPosition(pager.getCurrentItem(), 0f, true, true, true);
    }

    // From onViewCreated, the custom view of each tab.
    public final void setCustomView(Tab tab) {
            tab.customView = LayoutInflater.from(tab.view.getContext()).inflate(
                    R.layout.view_tab_item, tab.view, false);
            TabView tabView = tab.view;
            if (tabView != null) {
                // update() applies the custom view just set, so the text and image views can be
                // found inside tab.view.
                tabView.update();
            }
    }
}
