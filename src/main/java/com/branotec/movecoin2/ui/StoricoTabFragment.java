/*
 * Shows a two-tab history screen. onCreateView checks the layout for each required view and builds
 * a StoricoTabBinding from them. It also sets up prefs, number formats, tab titles and the header
 * icon listeners, and reads the starting tab from the arguments. onViewCreated then puts a
 * WelcomePagerAdapter on the ViewPager2, links it to the TabLayout with a mediator, gives each tab
 * a custom icon-and-title view and jumps to the starting tab. onResume hides more header icons
 * and, once per view lifecycle, subscribes a FragmentDataObserver to the repository's
 * observeParametri() stream.
 */
package com.branotec.movecoin2.ui;

import app.callbacks.FragmentDataObserver;
import callbacks.NavigationClickListener;
import callbacks.WelcomePagerAdapter;
import app.callbacks.StoricoViewModel;
import callbacks.TabConfigurator;

import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayoutMediator;

import app.views.ViewFinder;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.branotec.movecoin2.R;
import com.google.android.material.tabs.TabLayout;

import views.StoricoTabBinding;

import androidx.lifecycle.ViewModelProvider;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import states.EmptyStateBinding;

import androidx.navigation.NavController;

import androidx.navigation.Navigation;

import app.tracking2.ParametriRepository;

import app.prefs.PreferencesHelper;

public class StoricoTabFragment extends Fragment {
    /**
     * -1 means no starting tab was given; 0 and up is the page shown first, applied at the end of
     * onViewCreated.
     */
    public int initialTab = -1;
    public final int[] tabIcons = { R.drawable.ic_tab_1, R.drawable.ic_tab_2};
    /**
     * tabIcons and tabTitles are indexed by tab position when the tab views are built, so the
     * adapter must not yield more than two tabs.
     */
    public final String[] tabTitles = new String[2];
    public SharedPreferences prefs;

    public StoricoViewModel viewModel;
    public NumberFormat integerFormat;
    public NumberFormat decimalFormat;
    /**
     * The view lifecycle owner the repository observer was last added for; when it differs from
     * the current one, the view was recreated and needs a new subscription.
     */
    private LifecycleOwner observedOwner;
    public Locale locale;

    public StoricoTabBinding binding;
    public NavController recordStore;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View viewroot = inflater.inflate(R.layout.fragment_storico_tab, container, false);

        // missingId always holds the id about to be checked, so a failed lookup reports that view.
        // The checks run in this order: the ViewPager2, a ConstraintLayout, the TabLayout, the
        // toolbar include and a Guideline.
        int missingId = 2131362685;
        ViewPager2 pager = (ViewPager2) ViewFinder.findChildView(viewroot, 2131362685);
        if (pager != null) {
            missingId = 2131362845;
            if ((ConstraintLayout) ViewFinder.findChildView(viewroot, 2131362845) != null) {
                missingId = 2131363698;
                TabLayout tabs = (TabLayout) ViewFinder.findChildView(viewroot, 2131363698);
                if (tabs != null) {
                    missingId = 2131363811;
                    View toolbarView = ViewFinder.findChildView(viewroot, 2131363811);
                    if (toolbarView != null) {
                        // The toolbar include is bound as EmptyStateBinding, which supplies the
                        // header icons used here and in onResume.
                        EmptyStateBinding emptyState = EmptyStateBinding.bind(toolbarView);
                        missingId = 2131363812;
                        if ((Guideline) ViewFinder.findChildView(viewroot, 2131363812) != null) {
                            ConstraintLayout root = (ConstraintLayout) viewroot;
                            binding = new StoricoTabBinding(root, pager, tabs, emptyState);

                            prefs = PreferencesHelper.getPreferences(getActivity());
                            viewModel = new ViewModelProvider((ViewModelStoreOwner) this).get(StoricoViewModel.class);
                            prefs.getString("token", "");
                            prefs.getString("username", "");

                            // The assignment also sets the locale field. Italian formats group
                            // thousands with a dot and use a comma for decimals. integerFormat
                            // shows no fraction and decimalFormat exactly two, so 1234.5 becomes
                            // "1.234" and "1.234,50".
                            integerFormat = NumberFormat.getInstance(locale = Locale.ITALY);
                            integerFormat.setMaximumFractionDigits(0);
                            integerFormat.setMinimumFractionDigits(0);
                            decimalFormat = NumberFormat.getInstance(locale);
                            decimalFormat.setMaximumFractionDigits(2);
                            decimalFormat.setMinimumFractionDigits(2);

                            String tab1Name = getResources().getString(R.string.tab_task);
                            String tab2Name = getResources().getString(R.string.excluded_task);
                            tabTitles[0] = tab1Name;
                            tabTitles[1] = tab2Name;

                            Bundle args = getArguments();
                            if (args != null) {
                                args.getInt("id_champ", 0);
                                args.getInt("id_turno", 0);
                                args.getInt("contarosa", 0);
                                args.getString("torneo", "");
                                // Of the arguments only tabposition is kept; without arguments
                                // initialTab stays -1 and the pager starts on its first page.
                                initialTab = args.getInt("tabposition", -1);
                            }

                            ((ImageView) ((EmptyStateBinding) binding.emptyState).closeIcon).setOnClickListener(new NavigationClickListener(this, 0));
                            ((ImageView) ((EmptyStateBinding) binding.emptyState).backIcon).setOnClickListener(new NavigationClickListener(this, 1));
                            ((ImageView) ((EmptyStateBinding) binding.emptyState).backIcon).setImageResource(R.drawable.ic_chevron_left_circle);
                            ((ImageView) ((EmptyStateBinding) binding.emptyState).filterIcon).setVisibility(View.GONE);

                            return root;
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(viewroot.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onResume() {
        // The header icons are hidden on every resume. The observer is added once per view and tied
        // to its lifecycle, so it goes away when the view is destroyed.
        super.onResume();

        ((ImageView) ((EmptyStateBinding) binding.emptyState).searchIcon).setVisibility(View.GONE);
        ((EmptyStateBinding) binding.emptyState).titleText.setVisibility(View.GONE);
        ((ImageView) ((EmptyStateBinding) binding.emptyState).menuIcon).setVisibility(View.GONE);
        ((ImageView) ((EmptyStateBinding) binding.emptyState).refreshIcon).setVisibility(View.GONE);

        // Comparing owners instead of keeping a flag lets a recreated view subscribe again, while
        // repeated resumes of the same view add no duplicate observer.
        boolean firstResume = observedOwner != getViewLifecycleOwner();
        observedOwner = getViewLifecycleOwner();
        if (firstResume) ((ParametriRepository) viewModel.holder.repository).observeParametri().observe(getViewLifecycleOwner(), new FragmentDataObserver(this, 6));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // ViewModelProvider returns the instance already created in onCreateView, since both calls
        // use this fragment as the store owner.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) this).get(StoricoViewModel.class);

        FragmentManager fragmentManager = getChildFragmentManager();
        Lifecycle lifecycle = getLifecycle();
        WelcomePagerAdapter viewPagerAdapter = new WelcomePagerAdapter(fragmentManager, lifecycle, 1);

        new ArrayList<>();
        ((ViewPager2) binding.content).setAdapter(viewPagerAdapter);
        ((ViewPager2) binding.content).setUserInputEnabled(false);
        // Swiping was turned off just above, so pages change only through the tabs or
        // setCurrentItem.
        TabLayout tabs = (TabLayout) binding.control;
        ViewPager2 pager = (ViewPager2) binding.content;
        // TabConfigurator index 1 is called for each tab the mediator creates.
        TabLayoutMediator mediator = new TabLayoutMediator(tabs, pager,
        new TabConfigurator(this, 1) );

        // Attach the mediator so tabs and pages follow each other
        // The adapter must be set on the pager before this point, which is why setAdapter comes
        // first above.
        // Tabs exist only after this call, so the custom-view loop below must follow it.
        mediator.attach();

        for(int i = 0; i < ((TabLayout) binding.control).getTabCount(); i++) {
            Tab tab = ((TabLayout) binding.control).getTabAt(i);
            // setCustomView applies the custom view, so the text and image views can be found
            // inside tab.view.
            tab.setCustomView(LayoutInflater.from(tab.view.getContext()).inflate(
                    R.layout.view_tab_item, tab.view, false));
            TextView tabTextView = (TextView) tab.view.findViewById(R.id.tabTextView);
            ImageView tabImg = (ImageView) tab.view.findViewById(R.id.tabItemImg);
            tabImg.setImageResource(tabIcons[i] );
            tabTextView.setText(tabTitles[i]);
        }

        // With smoothScroll false the pager jumps straight to the starting tab without animating
        // through the pages between.
        if(initialTab >= 0) ((ViewPager2) binding.content).setCurrentItem(initialTab, false);

        // Throws IllegalStateException if the view is not inside a navigation host.
        recordStore = Navigation.findNavController(view);
    }
}
