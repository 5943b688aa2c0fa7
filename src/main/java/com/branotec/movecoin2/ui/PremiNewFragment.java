package com.branotec.movecoin2.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.adapters.PhotoListAdapter;
import app.callbacks.PremiClickListener;
import app.callbacks.PremiObserver;
import app.callbacks.PremiViewModel;
import app.prefs.PreferencesHelper;

import bindings.PremiNewBinding;

import com.branotec.movecoin2.R;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * The user's prizes: a list (PhotoListAdapter kind 0, set by PremiObserver 0) under a header with
 * the balance (PremiObserver 1), a back button and the drawer button (PremiClickListener 1 and 0).
 */
public class PremiNewFragment extends Fragment {

    public PremiNewBinding binding;
    public PremiViewModel viewModel;
    public NavController bindings;
    public PhotoListAdapter adapter;
    public NumberFormat decimalNumberFormat;
    public NumberFormat wholeNumberFormat;
    public SharedPreferences preferences;
    public String userId;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_premi_new, container, false);
        binding = PremiNewBinding.bind(view);
        viewModel = new ViewModelProvider(this).get(PremiViewModel.class);
        preferences = PreferencesHelper.getPreferences(getActivity());
        userId = preferences.getString("token", "");

        // Italian formats: the balance with two decimals (1234.5 gives "1.234,50"), counts whole.
        Locale locale = Locale.ITALY;
        decimalNumberFormat = NumberFormat.getInstance(locale);
        decimalNumberFormat.setMaximumFractionDigits(2);
        decimalNumberFormat.setMinimumFractionDigits(2);
        wholeNumberFormat = NumberFormat.getInstance(locale);
        wholeNumberFormat.setMaximumFractionDigits(0);
        wholeNumberFormat.setMinimumFractionDigits(0);

        binding.header.drawerButton.setOnClickListener(new PremiClickListener(this, 0));
        binding.header.backButton.setOnClickListener(new PremiClickListener(this, 1));
        return binding.root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        bindings = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        // The prize request goes out once per view model; the observers are tied to the view.
        viewModel.balance().observe(getViewLifecycleOwner(), new PremiObserver(this, 1));
        viewModel.prizes(userId).observe(getViewLifecycleOwner(), new PremiObserver(this, 0));
    }
}
