/*
 * Shows the news screen with a header bar and reacts to the stored parameters. onCreateView
 * requires the emptyState view, wraps it together with the root ConstraintLayout in NewsBinding,
 * and prepares two Italian number formats. It then hides the extra header icons and attaches
 * NewsClickListener codes 0 and 1 to the lead and trail icons. onViewCreated fetches the view
 * model and NavController. onResume then observes the parameters through the repository, so
 * viewModel must be set before the first resume.
 */
package com.branotec.movecoin2.ui;

import app.callbacks.NewsClickListener;
import app.callbacks.NewsViewModel;
import app.callbacks.FragmentDataObserver;

import app.views.ViewFinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import bindings.NewsBinding;

import androidx.lifecycle.ViewModelProvider;

import com.branotec.movecoin2.R;

import java.text.NumberFormat;
import java.util.Locale;

import bindings.EmptyStateBinding;

import androidx.navigation.NavController;

import androidx.navigation.Navigation;

import app.tracking2.ParametriRepository;

/**
 * The public fields are the state the click listeners and the data observer reach through the
 * fragment reference.
 */
public class NewsFragment extends Fragment  {


    public NumberFormat numberFormat,decimalFormat;

    public NewsBinding binding;
    public NavController viewBinding;
    public NewsViewModel viewModel;

    public Locale locale;
    /**
     * The view lifecycle owner that last received an observer, compared in onResume.
     */
    private LifecycleOwner observedOwner;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View repView = inflater.inflate(R.layout.news_fragment, container, false);

        View emptyStateView=ViewFinder.find(repView, R.id.emptyState);
        if (emptyStateView == null) {
            String resourceName = repView.getResources().getResourceName(R.id.emptyState);
            // getResourceName gives the full resource name, so the error identifies the missing
            // emptyState view.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Assumes the layout root is a ConstraintLayout; any other root type fails here with
        // ClassCastException.
        ConstraintLayout rootView = (ConstraintLayout) repView;
        EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyStateView);

        binding = new NewsBinding(rootView,emptyState);

        locale = Locale.ITALY;
        numberFormat = NumberFormat.getInstance(locale);
        // With zero fraction digits and HALF_EVEN rounding, 2.5 is shown as "2" and 1234.6 as
        // "1.235".
        numberFormat.setMaximumFractionDigits(0);  // Nessun decimale
        numberFormat.setMinimumFractionDigits(0);



        decimalFormat = NumberFormat.getInstance(locale);
        // Always shows two decimals with a comma, so 3.5 becomes "3,50" and 1234.567 becomes
        // "1.234,57".
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(2);

        ((ImageView) ((EmptyStateBinding) binding.content).accessoryIcon).setVisibility(View.GONE);

        ((ImageView) ((EmptyStateBinding) binding.content).overflowIcon).setVisibility(View.GONE);
        ((ImageView) ((EmptyStateBinding) binding.content).tertiaryIcon).setVisibility(View.GONE);
        ((ImageView) ((EmptyStateBinding) binding.content).accessoryIcon).setVisibility(View.GONE);
        ((ImageView) ((EmptyStateBinding) binding.content).secondaryIcon).setVisibility(View.GONE);

        ((ImageView) ((EmptyStateBinding) binding.content).leadIcon)
                .setOnClickListener(new NewsClickListener(this,0));

        ((ImageView) ((EmptyStateBinding) binding.content).trailIcon)
                .setOnClickListener(new NewsClickListener(this,1));

        return repView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider((ViewModelStoreOwner) this).get(NewsViewModel.class);
        viewBinding = getBinding(view);
    }

    @Override

    public void onResume() {
        // The first resume of each view adds an observer scoped to the view lifecycle, so it ends
        // when the view is destroyed.
        super.onResume();

        // On the first resume observedOwner is null, so the observer is added. Later resumes of
        // the same view skip it, and a recreated view has a new owner, which adds it once more.
        boolean firstResume = observedOwner != getViewLifecycleOwner();
        observedOwner = getViewLifecycleOwner();
        // The repository is cast to ParametriRepository. Each parameter update goes to
        // FragmentDataObserver with code 1.
        if (firstResume) ((ParametriRepository) viewModel.repository.parametriRepository).observeParametri()
                .observe(getViewLifecycleOwner(),new FragmentDataObserver(this,1));
    }

    private static NavController getBinding(@NonNull View rootView) {
        // Throws IllegalStateException if the view is not inside a navigation host.
        return Navigation.findNavController(rootView);
    }

}
