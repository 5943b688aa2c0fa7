/*
 * Builds a cash-out screen by inflating a layout, finding each required child view in a fixed
 * order and wrapping the views it keeps in a CashOutBinding; if any lookup returns null it throws
 * with that view's resource name instead. Once binding succeeds it reads the stored token, builds
 * Italian-locale number formats, fills four preset amounts, hides most of the embedded empty-state
 * icons and attaches click, text and focus callbacks that receive this fragment. onViewCreated
 * stores the navigation controller. onResume, which runs after onCreateView, subscribes one
 * CashOutObserver per view lifecycle to a parameter stream reached through the view model built in
 * onCreateView.
 */
package com.branotec.movecoin2.ui;

import app.callbacks.AmountTextWatcher;
import app.callbacks.CashOutClickListener;
import app.callbacks.CashOutObserver;
import app.callbacks.DatabaseViewModelFactory;
import app.callbacks.FocusDispatcher;
import app.callbacks.TextChangeWatcher;

import app.prefs.PreferencesHelper;

import app.views.ViewFinder;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.branotec.movecoin2.R;

import java.text.NumberFormat;
import java.util.Locale;

import app.bindings.EmptyStateBinding;

import androidx.navigation.NavController;

import app.tracking2.ParametriRepository;

import androidx.navigation.Navigation;

import app.layouts.CashOutBinding;

public class CashOutFragment extends Fragment {
    /**
     * Set in onCreateView only after every lookup succeeds, so it stays null if creation throws.
     * The casts below treat its numbered fields in constructor order, counting after the root:
     * eighthView is the empty-state binding, thirdView and fourthView the tf4 and tf5 fields.
     */
    public CashOutBinding binding;
    public SharedPreferences prefs;
    public String token;
    /**
     * Built in onCreateView with exactly 0, 2 and 4 fraction digits. For example, 1234.56 formats
     * as "1.235", "1.234,56" and "1.234,5600" under the Italian locale.
     */
    public NumberFormat wholeNumberFormat, twoDecimalFormat, fourDecimalFormat;
    /**
     * The array reference is final but its entries are not, and all four are zero until
     * onCreateView stores 5, 10, 20 and 50.
     */
    public final double[] amounts = {0,0,0,0};
    public Locale locale;
    /**
     * Both this and amount start at zero, and nothing in this class changes either of them after
     * that.
     */
    public double balance = 0.00;
    public double amount = 0.00;
    public DatabaseViewModelFactory viewModel;
    /**
     * Holds the NavController despite its name; it stays null until onViewCreated runs.
     */
    public NavController layoutBinding;
    /**
     * The view lifecycle owner seen at the last onResume, compared on each resume to detect a
     * newly created view.
     */
    private LifecycleOwner observedOwner;

    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_cashout, container, false);

        // id is reassigned before every lookup, so when one fails it still holds the id of the
        // missing view, and the code after the nested blocks turns that id into a name for the
        // exception.
        int id = R.id.credito;
        TextView credito = (TextView) ViewFinder.findChildViewById(root, id);

        if (credito != null)
        {
            // tv is reused for the descrizioneconto, iva, tf7, xr3, xr4, xr7 and xr8 checks; those
            // views must exist, but none of them goes into the binding.
            id = R.id.descrizioneconto;
            TextView tv = (TextView) ViewFinder.findChildViewById(root, id);

            if (tv != null)
            {
                id = R.id.imgprelievo;
                ImageView imgprofile2 = (ImageView) ViewFinder.findChildViewById(root, id);

                if (imgprofile2 != null)
                {
                    id = R.id.iva;
                    tv = (TextView) ViewFinder.findChildViewById(root, id);

                    if (tv != null)
                    {
                        // melt5, melt50 and melt99 are required in the same way, yet none of them
                        // is passed to the binding either.
                        id = R.id.melt5;
                        ImageView melt5 = (ImageView) ViewFinder.findChildViewById(root, id);

                        if (melt5 != null)
                        {
                            id = R.id.melt50;
                            ImageView melt50 = (ImageView) ViewFinder.findChildViewById(root, id);

                            if (melt50 != null)
                            {
                                id = R.id.melt99;
                                ImageView melt99 = (ImageView) ViewFinder.findChildViewById(root, id);

                                if (melt99 != null)
                                {
                                    id = R.id.tf4;
                                    EditText tf4 = (EditText) ViewFinder.findChildViewById(root, id);

                                    if (tf4 != null)
                                    {
                                        id = R.id.tf5;
                                        EditText tf5 = (EditText) ViewFinder.findChildViewById(root, id);

                                        if (tf5 != null)
                                        {
                                            id = R.id.tf7;
                                            tv = (TextView) ViewFinder.findChildViewById(root, id);

                                            if (tv != null)
                                            {
                                                id = R.id.video;
                                                ImageView video = (ImageView) ViewFinder.findChildViewById(root, id);

                                                if (video != null)
                                                {
                                                    id = R.id.web;
                                                    ImageView web = (ImageView) ViewFinder.findChildViewById(root, id);

                                                    if (web != null)
                                                    {
                                                        id = R.id.xr2;
                                                        TextView xr2 = (TextView) ViewFinder.findChildViewById(root, id);

                                                        if (xr2 != null)
                                                        {
                                                            id = R.id.xr3;
                                                            tv = (TextView) ViewFinder.findChildViewById(root, id);

                                                            if (tv != null)
                                                            {
                                                                id = R.id.xr4;
                                                                tv = (TextView) ViewFinder.findChildViewById(root, id);

                                                                if (tv != null)
                                                                {
                                                                    id = R.id.xr5;
                                                                    // Fetched as a plain View and wrapped by
                                                                    // EmptyStateBinding.bind; the code below casts that
                                                                    // binding's icon and button fields to ImageView.
                                                                    View xr5 = ViewFinder.findChildViewById(root, id);

                                                                    if (xr5 != null)
                                                                    {
                                                                        EmptyStateBinding eb = EmptyStateBinding.bind(xr5);

                                                                        id = R.id.xr6;
                                                                        EditText edittext64 = (EditText) ViewFinder.findChildViewById(root, id);

                                                                        if (edittext64 != null)
                                                                        {
                                                                            id = R.id.xr7;
                                                                            tv = (TextView) ViewFinder.findChildViewById(root, id);
                                                                            if (tv != null)
                                                                            {
                                                                                id = R.id.xr8;
                                                                                tv = (TextView) ViewFinder.findChildViewById(root, id);

                                                                                if (tv != null)
                                                                                {
                                                                                    // Assumes the layout's root is a ConstraintLayout;
                                                                                    // any other root type throws ClassCastException
                                                                                    // here.
                                                                                    ConstraintLayout rootView = (ConstraintLayout) root;

                                                                                    binding = new CashOutBinding(
                                                                                            rootView, credito,
                                                                                            imgprofile2,
                                                                                            tf4,
                                                                                            tf5,
                                                                                            video,
                                                                                            web,
                                                                                            xr2,
                                                                                            eb, edittext64
                                                                                    );

                                                                                    // Scoped to this fragment, so the provider returns
                                                                                    // the same instance for as long as the fragment's
                                                                                    // ViewModelStore lives, including across
                                                                                    // configuration changes.
                                                                                    viewModel = new ViewModelProvider(this).get(DatabaseViewModelFactory.class);

                                                                                    prefs = PreferencesHelper.getPreferences(getActivity());
                                                                                    // The token defaults to an empty string; the
                                                                                    // username and bearer reads below discard their
                                                                                    // results.
                                                                                    token = prefs.getString("token", "");
                                                                                    prefs.getString("username", "");
                                                                                    prefs.getString("bearer", "");

                                                                                    // The parsed value is not kept. Any token that is
                                                                                    // not a decimal int, including the empty default,
                                                                                    // throws NumberFormatException, which is caught so
                                                                                    // view creation goes on.
                                                                                    try {
                                                                                        Integer.valueOf(token);
                                                                                    } catch (NumberFormatException ignored) {
                                                                                    }

                                                                                    // Fixed to Italy regardless of the device locale, so
                                                                                    // every format uses ',' for decimals and '.' for
                                                                                    // grouping.
                                                                                    locale = Locale.ITALY;

                                                                                    wholeNumberFormat = NumberFormat.getInstance(locale);
                                                                                    wholeNumberFormat.setMaximumFractionDigits(0);
                                                                                    wholeNumberFormat.setMinimumFractionDigits(0);

                                                                                    twoDecimalFormat = NumberFormat.getInstance(locale);
                                                                                    twoDecimalFormat.setMaximumFractionDigits(2);
                                                                                    twoDecimalFormat.setMinimumFractionDigits(2);

                                                                                    fourDecimalFormat = NumberFormat.getInstance(locale);
                                                                                    fourDecimalFormat.setMaximumFractionDigits(4);
                                                                                    fourDecimalFormat.setMinimumFractionDigits(4);

                                                                                    // Whole euro-style steps; these only take effect
                                                                                    // once the click callbacks read them through the
                                                                                    // public field.
                                                                                    amounts[0] = 5;
                                                                                    amounts[1] = 10;
                                                                                    amounts[2] = 20;
                                                                                    amounts[3] = 50;

                                                                                    ((ImageView) ((EmptyStateBinding) binding.eighthView).fourthIcon).setVisibility(View.GONE);

                                                                                    ((ImageView) ((EmptyStateBinding) binding.eighthView).mainButton).setImageResource(R.drawable.cambia);
                                                                                    ((ImageView) ((EmptyStateBinding) binding.eighthView).thirdIcon).setVisibility(View.GONE);
                                                                                    ((ImageView) ((EmptyStateBinding) binding.eighthView).fourthIcon).setVisibility(View.GONE);
                                                                                    ((ImageView) ((EmptyStateBinding) binding.eighthView).secondIcon).setVisibility(View.GONE);
                                                                                    ((EmptyStateBinding) binding.eighthView).panelView.setVisibility(View.GONE);
                                                                                    ((ImageView) ((EmptyStateBinding) binding.eighthView).firstIcon).setVisibility(View.GONE);

                                                                                    ((ImageView) ((EmptyStateBinding) binding.eighthView).mainButton).setOnClickListener(new CashOutClickListener(this, 0));

                                                                                    ((ImageView) ((EmptyStateBinding) binding.eighthView).sideButton).setOnClickListener(new CashOutClickListener(this, 1));

                                                                                    ((ImageView) binding.secondView).setOnClickListener(new CashOutClickListener(this, 2));

                                                                                    ((ImageView) binding.sixthView).setOnClickListener(new CashOutClickListener(this, 3));

                                                                                    ((ImageView) binding.fifthView).setOnClickListener(new CashOutClickListener(this, 4));

                                                                                    ((EditText) binding.thirdView).addTextChangedListener(new TextChangeWatcher(this, 0));
                                                                                    ((EditText) binding.thirdView).setOnFocusChangeListener(new FocusDispatcher(this, 0));

                                                                                    ((EditText) binding.fourthView).addTextChangedListener(new AmountTextWatcher());

                                                                                    // Reached only when every lookup in the chain has
                                                                                    // returned a view.
                                                                                    return rootView;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Because the chain stops at the first null, id is that view's id. For example, if melt50
        // is absent, the message ends with the melt50 resource name in getResourceName's
        // package:type/entry form.
        String missingId = root.getResources().getResourceName(id);

        // Throwing here makes a layout without a required view fail at once during creation rather
        // than later inside a callback.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @Override
    public final void onResume()
    {
        super.onResume();
        // True on the first resume after a view is created, because the stored owner is null or
        // belongs to an earlier view, and false on later resumes of the same view.
        boolean firstResume = observedOwner != getViewLifecycleOwner();
        observedOwner = getViewLifecycleOwner();
        // The observer is bound to the view lifecycle, and the firstResume check keeps repeated
        // resumes of one view from stacking extra CashOutObservers. It relies on viewModel having
        // been set in onCreateView.
        if (firstResume) ((ParametriRepository) viewModel.repository.dataSource).observeParametri().observe(getViewLifecycleOwner(), new CashOutObserver(this, 0));
    }

    @Override
    public final void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState)
    {
        // Navigation.findNavController walks up from the view to its NavHost and throws
        // IllegalStateException if the view sits outside one.
        layoutBinding = Navigation.findNavController(view);
    }
}
