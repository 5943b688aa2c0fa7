/*
 * Builds a screen with a bar chart, two lists and an empty-state panel, then asks SalaryViewModel2
 * for data for the current month and year. onCreateView inflates the layout, checks that each
 * required view exists, and wraps the views in a CashOutBinding. It then reads the stored token
 * and the champ id argument, sets up the empty-state icons, builds Italian number formats and a
 * TeamListAdapter, and starts observing fetchDataAndPrepareChart through a SalaryObserver.
 * onViewCreated then looks up the NavController kept in helper. Most public fields are filled only
 * during these two callbacks, so any code reading them needs onCreateView to have run first.
 */
package com.branotec.movecoin2.ui.history;

import app.prefs.PreferencesHelper;

import app.history.SalaryClickListener;
import app.history.SalaryObserver;
import app.history.SalaryViewModel2;

import app.dispatch.ActionHandler;

import app.views.ViewFinder;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotec.movecoin2.R;
import com.github.mikephil.charting.charts.BarChart;

import androidx.lifecycle.ViewModelProvider;

import bindings.CashOutBinding;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.adapters.TeamListAdapter;

import components.EmptyStateBinding;

import androidx.navigation.NavController;

import androidx.navigation.Navigation;

public class SalaryNew extends Fragment {
    /**
     * Set only in onViewCreated, so it is null while onCreateView runs and until the view has been
     * created.
     */
    public NavController helper;
    /**
     * Obtained from a ViewModelProvider scoped to this fragment, so a rebuilt view, or the
     * fragment recreated after a configuration change, gets the same instance back.
     */
    public SalaryViewModel2 viewModel;
    /**
     * Assigned only after every required view lookup succeeds; if any lookup fails, onCreateView
     * throws before this is set.
     */
    public CashOutBinding binding;

    /**
     * Taken from the "id_champ" argument; stays 0 when there are no arguments or the key is
     * absent.
     */
    public int champId;
    /**
     * The token parsed as an integer, or 0 when it does not parse; passed to
     * fetchDataAndPrepareChart as the user id.
     */
    public int userId = 0;
    /**
     * Passed to fetchDataAndPrepareChart; onCreateView sets it back to 1 each time the view is
     * built.
     */
    public int period=1;
    /**
     * Null until the end of onCreateView, where it becomes "MMM yyyy".
     */
    public String monthYearPattern;
    /**
     * Raw "token" preference string, or "" when the key is missing.
     */
    public String token;

    /**
     * The same TeamListAdapter instance that onCreateView installs on binding.itemList.
     */
    public TeamListAdapter adapter;
    /**
     * Four color resource ids, kept in this fixed order.
     */
    public final int[] colors = {
            R.color.shareplus_partner,
            R.color.shareplus_partner11,
            R.color.shareplus_partner15,
            R.color.shareplus_partner3,
    };
    /**
     * Twelve entries with values 0 to 3 in runs of three: positions 5 to 7 give 0, 8 to 10 give 1,
     * 11, 0 and 1 give 2, and 2 to 4 give 3. For example, quarterByMonth[9] is 1 and
     * quarterByMonth[0] is 2.
     */
    public final int[] quarterByMonth = { 2,2,3,3,3,0,0,0,1,1,1,2};
    /**
     * Reset to 0 in onCreateView, at the same time as iconButton's tag is set to "0".
     */
    public int selectedIndex=0;

    /**
     * Both of these formats use the device's default locale, unlike the number formats fixed to
     * Italy, so "dd MMM" yields a month abbreviation in the device language; "hh" is the 1 to 12
     * hour.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd MMM");
    private SimpleDateFormat dateTimeFormat2 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

    /**
     * A raw ArrayList, so its elements are untyped Objects; final fixes the reference, not the
     * contents.
     */
    public final ArrayList items=new ArrayList<>();

    /**
     * These five formats are built in onCreateView with Locale.ITALY and a fixed count of 0 to 4
     * fraction digits, so all are null before that.
     */
    public NumberFormat integerFormat;
    public NumberFormat oneDecimalFormat;
    public NumberFormat twoDecimalFormat;
    public NumberFormat threeDecimalFormat;
    public NumberFormat fourDecimalFormat;
    public Locale locale;
    /**
     * Created together with the fragment, so it holds the moment the fragment was constructed;
     * onCreateView reads month and year from it, and a view rebuilt later still uses that same
     * moment.
     */
    public final Calendar calendar = Calendar.getInstance();
    private final Calendar date = Calendar.getInstance();
    /**
     * Set in onCreateView from PreferencesHelper with the hosting activity as context.
     */
    public SharedPreferences preferences;
    /**
     * Assigned in onCreateView: dateFormat with the 24-hour pattern and dateFormat2 with day and
     * month abbreviation, both in the default locale.
     */
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat dateFormat2;


    /**
     * The framework recreates fragments through this public no-argument constructor; arguments set
     * earlier are restored with the fragment, so champId still reaches onCreateView after
     * recreation.
     */
    public SalaryNew(){


    }

    /**
     * Stores i in the arguments under "id_champ", the key onCreateView reads; new SalaryNew(7)
     * leads to champId 7 once the view is built. Keeping it in the arguments instead of a field is
     * what lets it survive recreation through the no-argument constructor.
     */
    public SalaryNew(int i){
        Bundle args = new Bundle();
        args.putInt("id_champ", i);
        setArguments(args);
    }

    /**
     * Throws NullPointerException if the inflated layout lacks any required view; otherwise it
     * builds the binding, sets up icons, formats and the list, starts the data request and returns
     * the root view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching it here as well would make that later add fail, since the view would
        // already have a parent.
        View view = inflater.inflate(R.layout.fragment_cashout, container, false);
        // Every required view is checked in turn; the first missing one is reported below
        int i = 2131362199;
        // Views needed later are kept in locals and passed to CashOutBinding; the others are only
        // tested for presence and then dropped.
        ImageView imageView = (ImageView) ViewFinder.find(view, 2131362199);
        if (imageView != null) {
            i = 2131362232;
            TextView textView = (TextView) ViewFinder.find(view, 2131362232);
            if (textView != null) {
                i = 2131362234;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.find(view, 2131362234);
                if (recyclerView != null) {
                    i = 2131362235;
                    if ((ConstraintLayout) ViewFinder.find(view, 2131362235) != null) {
                        i = 2131362236;
                        if ((ImageView) ViewFinder.find(view, 2131362236) != null) {
                            i = 2131362237;
                            if ((ImageView) ViewFinder.find(view, 2131362237) != null) {
                                i = 2131362253;
                                if ((ConstraintLayout) ViewFinder.find(view, 2131362253) != null) {
                                    i = 2131362284;
                                    BarChart barChart = (BarChart) ViewFinder.find(view, 2131362284);
                                    if (barChart != null) {
                                        i = 2131362393;
                                        if ((ConstraintLayout) ViewFinder.find(view, 2131362393) != null) {
                                            i = 2131362495;
                                            if ((TextView) ViewFinder.find(view, 2131362495) != null) {
                                                i = 2131362628;
                                                if ((TextView) ViewFinder.find(view, 2131362628) != null) {
                                                    i = 2131362730;
                                                    if ((ImageView) ViewFinder.find(view, 2131362730) != null) {
                                                        i = 2131362801;
                                                        if ((ImageView) ViewFinder.find(view, 2131362801) != null) {
                                                            i = 2131362850;
                                                            if ((ConstraintLayout) ViewFinder.find(view, 2131362850) != null) {
                                                                i = 2131362852;
                                                                if ((ConstraintLayout) ViewFinder.find(view, 2131362852) != null) {
                                                                    i = 2131362947;
                                                                    RecyclerView recyclerView2 = (RecyclerView) ViewFinder.find(view, 2131362947);
                                                                    if (recyclerView2 != null) {
                                                                        i = 2131362962;
                                                                        if ((TextView) ViewFinder.find(view, 2131362962) != null) {
                                                                            i = 2131362991;
                                                                            if ((TextView) ViewFinder.find(view, 2131362991) != null) {
                                                                                i = 2131363025;
                                                                                if ((TextView) ViewFinder.find(view, 2131363025) != null) {
                                                                                    i = 2131363174;
                                                                                    TextView textView2 = (TextView) ViewFinder.find(view, 2131363174);
                                                                                    if (textView2 != null) {
                                                                                        i = 2131363322;
                                                                                        if ((Guideline) ViewFinder.find(view, 2131363322) != null) {
                                                                                            i = 2131363336;
                                                                                            ProgressBar progressBar = (ProgressBar) ViewFinder.find(view, 2131363336);
                                                                                            if (progressBar != null) {
                                                                                                i = 2131363352;
                                                                                                if ((ConstraintLayout) ViewFinder.find(view, 2131363352) != null) {
                                                                                                    i = 2131363402;
                                                                                                    if ((ConstraintLayout) ViewFinder.find(view, 2131363402) != null) {
                                                                                                        i = 2131363479;
                                                                                                        if ((TextView) ViewFinder.find(view, 2131363479) != null) {
                                                                                                            i = 2131363811;
                                                                                                            // This view is not cast; it is passed whole to
                                                                                                            // EmptyStateBinding.bind, and the resulting
                                                                                                            // binding's icons are configured further down.
                                                                                                            View find = ViewFinder.find(view, 2131363811);
                                                                                                            if (find != null) {
                                                                                                                EmptyStateBinding bind = EmptyStateBinding.bind(find);
                                                                                                                i = 2131363812;
                                                                                                                if ((Guideline) ViewFinder.find(view, 2131363812) != null) {
                                                                                                                    i = 2131363895;
                                                                                                                    if ((TextView) ViewFinder.find(view, 2131363895) != null) {
                                                                                                                        // The root of the inflated layout must be a
                                                                                                                        // ConstraintLayout, otherwise this cast throws
                                                                                                                        // ClassCastException.
                                                                                                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                                                                                        // The argument order must match CashOutBinding's
                                                                                                                        // constructor; only the nine views kept in locals
                                                                                                                        // are passed.
                                                                                                                        this.binding = new CashOutBinding(constraintLayout, imageView, textView, recyclerView, barChart, recyclerView2, textView2, progressBar, bind);
                                                                                                                        this.viewModel = (SalaryViewModel2) new ViewModelProvider(this).get(SalaryViewModel2.class);
                                                                                                                        // binding.root is the view cast above, and it is
                                                                                                                        // what this method returns as the fragment's view.
                                                                                                                        ConstraintLayout layout = (ConstraintLayout) this.binding.root;
                                                                                                                        // During onCreateView the fragment is attached, so
                                                                                                                        // getActivity() returns the host rather than null.
                                                                                                                        this.preferences = PreferencesHelper.getPreferences(getActivity());
                                                                                                                        PreferencesHelper.getPreferences(getActivity());
                                                                                                                        // The default "" makes a missing key take the same
                                                                                                                        // path as a token that is not a number.
                                                                                                                        this.token = preferences.getString("token", "");
                                                                                                                        // The stored token should parse as an int. If it does
                                                                                                                        // not, including when the key is absent, parseInt
                                                                                                                        // throws NumberFormatException, which is caught and
                                                                                                                        // leaves userId 0.
                                                                                                                        try {
                                                                                                                            this.userId = Integer.parseInt(this.token);
                                                                                                                        } catch (NumberFormatException e) {
                                                                                                                            this.userId = 0;
                                                                                                                        }
                                                                                                                        preferences.getString("username", "");
                                                                                                                        // Arguments are null when the fragment was made with
                                                                                                                        // the no-argument constructor and none were set;
                                                                                                                        // champId then keeps its current value.
                                                                                                                        Bundle arguments = getArguments();
                                                                                                                        if (arguments != null) {
                                                                                                                            // The default 0 covers a bundle that lacks the key.
                                                                                                                            this.champId = arguments.getInt("id_champ", 0);
                                                                                                                        }
                                                                                                                        ((ImageView) bind.badgeIcon).setVisibility(8);
                                                                                                                        ((ImageView) bind.mainIcon).setImageResource(R.drawable.wiseforwarder_img_preferiti);
                                                                                                                        ((ImageView) bind.accessoryIcon).setVisibility(8);
                                                                                                                        ((ImageView) bind.badgeIcon).setVisibility(8);
                                                                                                                        ((ImageView) bind.optionIcon).setVisibility(8);
                                                                                                                        // Apart from mainIcon, which gets an image, the
                                                                                                                        // empty-state views are hidden with 8, View.GONE, so
                                                                                                                        // they take no layout space; mainIcon and actionIcon
                                                                                                                        // then get SalaryClickListener instances built with
                                                                                                                        // 0 and 1, each holding this fragment.
                                                                                                                        bind.container.setVisibility(8);
                                                                                                                        ((ImageView) bind.extraIcon).setVisibility(8);
                                                                                                                        ((ImageView) bind.mainIcon).setOnClickListener(new SalaryClickListener(this, 0));
                                                                                                                        ((ImageView) bind.actionIcon).setOnClickListener(new SalaryClickListener(this, 1));
                                                                                                                        // All five formats use Locale.ITALY, so grouping
                                                                                                                        // uses a dot and decimals a comma: twoDecimalFormat
                                                                                                                        // prints 1234.5 as "1.234,50". Setting the minimum
                                                                                                                        // and maximum fraction digits equal fixes the digit
                                                                                                                        // count, so oneDecimalFormat prints 2 as "2,0", and
                                                                                                                        // integerFormat rounds half to even, printing 2.5 as
                                                                                                                        // "2" and 3.5 as "4".
                                                                                                                        this.locale = Locale.ITALY;
                                                                                                                        NumberFormat nf=NumberFormat.getInstance(locale);
                                                                                                                        this.integerFormat = nf;
                                                                                                                        nf.setMaximumFractionDigits(0);
                                                                                                                        nf.setMinimumFractionDigits(0);
                                                                                                                        NumberFormat nf2=NumberFormat.getInstance(locale);
                                                                                                                        this.oneDecimalFormat=nf2;
                                                                                                                        nf2.setMaximumFractionDigits(1);
                                                                                                                        nf2.setMinimumFractionDigits(1);
                                                                                                                        NumberFormat nf3=NumberFormat.getInstance(locale);
                                                                                                                        this.twoDecimalFormat=nf3;
                                                                                                                        nf3.setMaximumFractionDigits(2);
                                                                                                                        nf3.setMinimumFractionDigits(2);
                                                                                                                        NumberFormat nf4=NumberFormat.getInstance(locale);
                                                                                                                        this.threeDecimalFormat=nf4;
                                                                                                                        nf4.setMaximumFractionDigits(3);
                                                                                                                        nf4.setMinimumFractionDigits(3);
                                                                                                                        NumberFormat nf5=NumberFormat.getInstance(locale);
                                                                                                                        this.fourDecimalFormat=nf5;
                                                                                                                        nf5.setMaximumFractionDigits(4);
                                                                                                                        nf5.setMinimumFractionDigits(4);
                                                                                                                        // Replaced on each view build; HH is the 0 to 23
                                                                                                                        // hour, so an afternoon time reads as 14 rather than
                                                                                                                        // 2.
                                                                                                                        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                                                                                        this.dateFormat2 = new SimpleDateFormat("dd MMM");
                                                                                                                        ((ImageView) binding.iconButton).setTag("0");
                                                                                                                        this.selectedIndex=0;
                                                                                                                        // The hosting activity, reused below for the
                                                                                                                        // adapter, the preferences and the inflater service.
                                                                                                                        Context context = getActivity();
                                                                                                                        // Given to the adapter as its listener; it holds a
                                                                                                                        // reference to this fragment.
                                                                                                                        ActionHandler teinedlistener = new ActionHandler(this, 8);
                                                                                                                        Locale locale=Locale.ITALY;
                                                                                                                        // The adapter is set up field by field: teams starts
                                                                                                                        // as a new empty list, then listener and context are
                                                                                                                        // set, and the two date formats pair a full input
                                                                                                                        // pattern with a shorter display of day, month
                                                                                                                        // abbreviation and 24-hour time.
                                                                                                                        TeamListAdapter df1 =  new TeamListAdapter();
                                                                                                                        ArrayList arrays = new ArrayList<>();
                                                                                                                        df1.teams = new ArrayList<>();
                                                                                                                        df1.listener = teinedlistener;
                                                                                                                        arrays.clear();
                                                                                                                        arrays.size();
                                                                                                                        df1.context = context;
                                                                                                                        df1.displayDateFormat = new SimpleDateFormat("dd MMM HH:mm");
                                                                                                                        df1.inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                                                                                        NumberFormat integerFormat =NumberFormat.getInstance(locale);
                                                                                                                        integerFormat.setMaximumFractionDigits(0);
                                                                                                                        integerFormat.setMinimumFractionDigits(0);
                                                                                                                        NumberFormat oneDecimalFormat =NumberFormat.getInstance(locale);
                                                                                                                        oneDecimalFormat.setMaximumFractionDigits(1);
                                                                                                                        oneDecimalFormat.setMinimumFractionDigits(1);
                                                                                                                        NumberFormat nf33=NumberFormat.getInstance(locale);
                                                                                                                        // Only this two-decimal Italian format goes to the
                                                                                                                        // adapter; it is a separate instance from
                                                                                                                        // twoDecimalFormat, so changing one does not affect
                                                                                                                        // the other.
                                                                                                                        df1.numberFormat=nf33;
                                                                                                                        nf33.setMaximumFractionDigits(2);
                                                                                                                        nf33.setMinimumFractionDigits(2);
                                                                                                                        NumberFormat nf45=NumberFormat.getInstance(locale);
                                                                                                                        nf45.setMaximumFractionDigits(3);
                                                                                                                        nf45.setMinimumFractionDigits(3);
                                                                                                                        NumberFormat nf56=NumberFormat.getInstance(locale);
                                                                                                                        nf56.setMaximumFractionDigits(4);
                                                                                                                        nf56.setMinimumFractionDigits(4);
                                                                                                                        SharedPreferences preferences=PreferencesHelper.getPreferences(context);
                                                                                                                        preferences.getInt("id_champ",0);
                                                                                                                        // The parsed value is not kept. As with userId above,
                                                                                                                        // a token that is not an integer throws
                                                                                                                        // NumberFormatException, which is caught.
                                                                                                                        try {
                                                                                                                            Integer.parseInt(preferences.getString("token",""));
                                                                                                                        } catch (NumberFormatException ignored) {
                                                                                                                        }
                                                                                                                        preferences.getString("username","");
                                                                                                                        preferences.getInt("scelta_ruolo",0);
                                                                                                                        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                                                                                                        // The field and the RecyclerView share this one
                                                                                                                        // adapter instance, so changes made through adapter
                                                                                                                        // reach the list on screen; the RecyclerView also
                                                                                                                        // needs the layout manager set next, since it lays
                                                                                                                        // out nothing without one, and LinearLayoutManager
                                                                                                                        // built with just a context gives a vertical list.
                                                                                                                        adapter = df1;
                                                                                                                        ((RecyclerView) binding.itemList).setAdapter(df1);
                                                                                                                        ((RecyclerView) binding.itemList).setLayoutManager(new LinearLayoutManager(getActivity()));
                                                                                                                        // notifyDataSetChanged asks the RecyclerView to
                                                                                                                        // rebind every row from what the adapter holds at
                                                                                                                        // this point.
                                                                                                                        RecyclerView.Adapter currentAdapter = adapter;
                                                                                                                        if (currentAdapter != null) {
                                                                                                                            currentAdapter.notifyDataSetChanged();
                                                                                                                        }
                                                                                                                        ((ImageView) binding.iconButton).setOnClickListener(new SalaryClickListener(this, 2));
                                                                                                                        // Set just before the fetch so the request always
                                                                                                                        // starts with period 1, whatever value an earlier
                                                                                                                        // view left in the field.
                                                                                                                        period=1;

                                                                                                                        int year = calendar.get(Calendar.YEAR);
                                                                                                                        // Calendar.MONTH is zero-based, hence the +1: in
                                                                                                                        // March it returns 2, and month becomes 3.
                                                                                                                        int month = calendar.get(Calendar.MONTH)+1;
                                                                                                                        // Observing through getViewLifecycleOwner() ties the
                                                                                                                        // observation to this view's lifecycle rather than
                                                                                                                        // to the fragment, which outlives its view; each
                                                                                                                        // rebuild of the view registers a new SalaryObserver
                                                                                                                        // for its own request.
                                                                                                                        viewModel.fetchDataAndPrepareChart(month,year,userId, period,champId).observe(getViewLifecycleOwner(), new SalaryObserver(this, 0));

                                                                                                                        // Assigned only after the fetch has been started, so
                                                                                                                        // anything that runs during the steps above still
                                                                                                                        // sees null here.
                                                                                                                        this.monthYearPattern = "MMM yyyy";
                                                                                                                        return layout;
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; i holds the id of that lookup, and
        // getResourceName turns it into a package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView has returned the view. The controller is looked up on the
        // activity's nav_host_fragment view, and Navigation.findNavController throws if that view
        // is missing or has no NavController, so the host layout must provide one.
        this.helper = Navigation.findNavController(getActivity(), com.branotec.movecoin2.R.id.nav_host_fragment);
    }
}
