/*
 * Shows a rules screen built around an included empty-state view, with most of that view's parts
 * hidden and two of them wired to click listeners with codes 0 and 1. It also prepares
 * Italian-locale number formats for whole numbers and for values with two decimals. onViewCreated
 * fetches the AppViewModel and NavController. Each time a new view lifecycle reaches onResume, the
 * fragment subscribes to the repository's parametri data with a FragmentDataObserver using code 3.
 */
package com.branotec.movecoin2.ui;

import app.callbacks.RulesClickListener;
import app.callbacks.AppViewModel;
import app.callbacks.FragmentDataObserver;

import app.views.ViewFinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import bindings.RulesBinding;

import androidx.lifecycle.ViewModelProvider;

import java.text.NumberFormat;
import java.util.Locale;

import bindings.EmptyStateBinding;

import androidx.navigation.NavController;

import app.tracking2.ParametriRepository;


public class RulesFragment extends Fragment {

    public AppViewModel viewModel;
    public RulesBinding binding;
    public NavController windowInsets;
    public NumberFormat integerFormat, decimalFormat;
    public Locale locale;
    /**
     * Records the view lifecycle owner that was last subscribed, so onResume can tell a new view
     * from a repeated resume.
     */
    private LifecycleOwner observedOwner;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View rootView = inflater.inflate(2131558670, container, false);

        View empyStateId = ViewFinder.findView(rootView, 2131363811);
        if (empyStateId == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(2131363811));
        }

        // Binds the included empty-state view so its child views can be reached through the
        // RulesBinding.
        EmptyStateBinding emptyState = EmptyStateBinding.bind(empyStateId);

        ConstraintLayout root = (ConstraintLayout) rootView;
        binding =
                new RulesBinding(root, emptyState);
        // With Locale.ITALY, 1234.56 formats as "1.235" in integerFormat and as "1.234,56" in
        // decimalFormat, since the fraction-digit settings below round to 0 and 2 digits.
        this.locale = Locale.ITALY;
        this.integerFormat = NumberFormat.getInstance(locale);
        this.integerFormat.setMaximumFractionDigits(0);
        this.integerFormat.setMinimumFractionDigits(0);
        this.decimalFormat = NumberFormat.getInstance(locale);
        this.decimalFormat.setMaximumFractionDigits(2);
        this.decimalFormat.setMinimumFractionDigits(2);
        ((ImageView) ((EmptyStateBinding) binding.emptyState).progressIndicator).setVisibility(View.GONE);
        ((ImageView) ((EmptyStateBinding) binding.emptyState).iconView).setVisibility(View.GONE);
        ((ImageView) ((EmptyStateBinding) binding.emptyState).defaultLayout).setVisibility(View.GONE);
        ((ImageView) ((EmptyStateBinding) binding.emptyState).progressIndicator).setVisibility(View.GONE);
        ((ImageView) ((EmptyStateBinding) binding.emptyState).helpButton).setVisibility(View.GONE);

        ((ImageView) ((EmptyStateBinding) binding.emptyState).backButton)
                .setOnClickListener(new RulesClickListener(this, 0));

        ((ImageView) ((EmptyStateBinding) binding.emptyState).contentFrame)
                .setOnClickListener(new RulesClickListener(this, 1));

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Scoped to this fragment, and its dataSource repository is what onResume subscribes to.
        this.viewModel = (AppViewModel) new ViewModelProvider((ViewModelStoreOwner) this).get(AppViewModel.class);

        this.windowInsets = androidx.navigation.Navigation.findNavController(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A plain resume after pause keeps the same owner, so no duplicate observer is added; a
        // recreated view has a new owner, so it is subscribed again.
        boolean firstResume = observedOwner != getViewLifecycleOwner();
        observedOwner = getViewLifecycleOwner();
        // Observing with the view lifecycle owner removes the observer automatically when this
        // view is destroyed.
        if (firstResume) ((ParametriRepository) this.viewModel.dataSource.repository)
                .observeParametri()
                .observe(this.getViewLifecycleOwner(), new FragmentDataObserver(this, 3));
    }
}
