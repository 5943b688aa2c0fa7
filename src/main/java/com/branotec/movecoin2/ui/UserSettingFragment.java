/*
 * Shows the settings screen with one switch. onCreateView checks that the required views exist,
 * wraps them in a BubbleView binding, and prepares prefs, number formats and the SessionViewModel.
 * It also hooks the header icons and the switch to SettingsClickListener. onResume syncs the
 * switch with the vocalall preference and the menu icon with droneactive each time the screen
 * returns. It then subscribes a FragmentDataObserver to the repository's parameters once per view
 * lifecycle.
 */
package com.branotec.movecoin2.ui;

import app.callbacks.FragmentDataObserver;
import app.callbacks.SessionViewModel;
import app.callbacks.SettingsClickListener;

import app.views.ViewFinder;

import app.prefs.PreferencesHelper;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.branotec.movecoin2.R;

import views.BubbleView;

import androidx.lifecycle.ViewModelProvider;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import states.EmptyStateBinding;

import androidx.navigation.NavController;

import androidx.navigation.Navigation;

import app.tracking2.ParametriRepository;

public class UserSettingFragment extends Fragment {
    public NumberFormat integerFormat;
    public NumberFormat decimalFormat;
    public Locale locale;

    public SharedPreferences prefs;
    public SessionViewModel viewModel;

    /**
     * Holds the inflated root as content, the switch as control and the header include as
     * emptyState.
     */
    public BubbleView binding;
    public NavController recordStore;
    private LifecycleOwner observedOwner;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View viewroot = inflater.inflate(R.layout.fragment_settings, container, false);

        // missingId tracks the id about to be checked, so the exception names the first absent
        // view: an ImageView, the switch, then the toolbar include.
        int missingId = 2131362249;
        if ((ImageView) ViewFinder.findChildView(viewroot, 2131362249) != null) {
            missingId = 2131363688;
            SwitchCompat vocalSwitch = (SwitchCompat) ViewFinder.findChildView(viewroot, 2131363688);
            if (vocalSwitch != null) {
                missingId = 2131363811;
                View toolbarView = ViewFinder.findChildView(viewroot, 2131363811);
                if (toolbarView != null) {
                    EmptyStateBinding emptyState = EmptyStateBinding.bind(toolbarView);
                    binding = new BubbleView((ConstraintLayout) viewroot, vocalSwitch, emptyState);

                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    new SimpleDateFormat("dd MMM");

                    prefs = PreferencesHelper.getPreferences(getActivity());
                    prefs.getString("token", "");
                    prefs.getString("username", "");

                    // Both formats use Italian conventions with no fraction digits, so they round
                    // to whole numbers, e.g. 1234.56 gives "1.235".
                    integerFormat = NumberFormat.getInstance(locale = Locale.ITALY);
                    integerFormat.setMaximumFractionDigits(0);
                    integerFormat.setMinimumFractionDigits(0);
                    decimalFormat = NumberFormat.getInstance(locale);
                    decimalFormat.setMaximumFractionDigits(0);
                    decimalFormat.setMinimumFractionDigits(0);

                    // After the view model is fetched, the refresh, close and search icons get
                    // SettingsClickListener indexes 0, 1 and 2 and the switch gets 3. A switch's
                    // click listener runs after it toggles, so the handler sees the new checked
                    // state.
                    ConstraintLayout root = (ConstraintLayout) binding.content;
                    viewModel = new ViewModelProvider((ViewModelStoreOwner) this).get(SessionViewModel.class);

                    ((ImageView) ((EmptyStateBinding) binding.emptyState).backIcon).setImageResource(R.drawable.ic_chevron_left_circle);
                    ((ImageView) ((EmptyStateBinding) binding.emptyState).filterIcon).setVisibility(View.GONE);
                    ((ImageView) ((EmptyStateBinding) binding.emptyState).refreshIcon).setOnClickListener(new SettingsClickListener(this, 0));
                    ((ImageView) ((EmptyStateBinding) binding.emptyState).closeIcon).setOnClickListener(new SettingsClickListener(this, 1));
                    ((ImageView) ((EmptyStateBinding) binding.emptyState).searchIcon).setOnClickListener(new SettingsClickListener(this, 2));
                    ((SwitchCompat) binding.control).setOnClickListener(new SettingsClickListener(this, 3));

                    return root;
                }
            }
        }
        String resourceName = viewroot.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Returns the same SessionViewModel fetched in onCreateView, since both use this fragment
        // as the store owner.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) this).get(SessionViewModel.class);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // prefs is set in onCreateView before any onResume; rereading both flags here makes
        // changes stored while the screen was away show on return.
        boolean droneActive = prefs.getBoolean("droneactive", false);
        // setChecked does not fire the switch's click listener, so syncing the switch here does
        // not re-run SettingsClickListener.
        if(prefs.getBoolean("vocalall", false) ) {
            ((SwitchCompat) binding.control).setChecked(true);
        } else ((SwitchCompat) binding.control).setChecked(false);

        if(droneActive) ((ImageView) ((EmptyStateBinding) binding.emptyState).menuIcon).setVisibility(View.VISIBLE);
        else ((ImageView) ((EmptyStateBinding) binding.emptyState).menuIcon).setVisibility(View.GONE);

        // One observer per view lifecycle: FragmentDataObserver index 8 is added again only when
        // the view is recreated and its owner changes.
        boolean firstResume = observedOwner != getViewLifecycleOwner();
        observedOwner = getViewLifecycleOwner();
        if (firstResume) ((ParametriRepository) viewModel.session.repository).observeParametri().observe(getViewLifecycleOwner(), new FragmentDataObserver(this, 8));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Throws IllegalStateException if the view is not inside a navigation host.
        recordStore = Navigation.findNavController(view);
    }
}
