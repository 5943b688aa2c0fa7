/*
 * Lists a user's transactions in a vertical `RecyclerView` through `RecordAdapter`, inside a
 * layout that carries a row of empty-state controls. `onCreateView` checks the two required
 * children, builds the binding and view model, hides most of those controls and fills the adapter
 * with six type labels and Italian number formats. `onResume` observes the parameter `LiveData`
 * again. It then observes the repository's transactions `LiveData`, which it creates and fills
 * through a server request only when the repository has none yet, so later resumes reuse it. Both
 * observers are `TransactionsObserver` instances built with this fragment, using selectors 0 and
 * 1.
 */
package com.branotec.movecoin2.ui.history;

import app.prefs.PreferencesHelper;

import app.history.DatabaseViewModel;
import app.history.TransactionsClickListener;
import app.history.TransactionsObserver;

import app.views.ViewFinder;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;

import app.widgets.BubbleView;

import app.core.CallbackHub;

import com.branotec.movecoin2.R;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adapters.RecordAdapter;

import app.layouts.EmptyStateBinding;

import androidx.navigation.Navigation;
import androidx.navigation.NavController;

import app.tracking2.ParametriRepository;

import app.repository.PremiRepository;

import app.dialog.CallbackHandler;

public class TransactionsNew extends Fragment {

    /**
     * Holds the root, the list and the nested empty-state binding; set only when both required
     * children exist.
     */
    public BubbleView binding;
    /**
     * Scoped to this fragment; its `settings` and `api` repositories are used in `onResume`.
     */
    public DatabaseViewModel viewModel;
    // observeParametri() makes a new LiveData on each call, so the one observed is kept.
    private LiveData parametriData;

    /**
     * Raw "token" preference text, sent unchanged as "id_user" in the transactions request; it can
     * be empty.
     */
    public String userId;
    public List transactions;
    /**
     * Always the adapter built in `onCreateView`; the list starts empty until data arrives.
     */
    public RecordAdapter adapter;
    public NumberFormat wholeNumberFormat;
    public NumberFormat oneDecimalFormat;
    public NumberFormat twoDecimalFormat;
    public NumberFormat threeDecimalFormat;
    public NumberFormat fourDecimalFormat;
    public Locale locale;
    public NavController session;
    public SharedPreferences preferences;
    public SimpleDateFormat dateTimeFormat;
    public SimpleDateFormat timeFormat;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Not attached here, because the fragment machinery adds the returned root to the
        // container.
        View view = inflater.inflate(2131558702, container, false);
        int missingId;
        // il primo id mancante finisce nel messaggio dell'eccezione
        missingView:
        {
            // `missingId` is set before each lookup, so the exception names the first absent
            // child.
            missingId = 2131362947;
            RecyclerView recycler = (RecyclerView) ViewFinder.findChildViewById(view, missingId);
            if (recycler == null) {
                break missingView;
            }
            missingId = 2131363811;
            View emptyStateView = ViewFinder.findChildViewById(view, missingId);
            if (emptyStateView == null) {
                break missingView;
            }
            // The nested layout is bound from the child found above, which is why that child must
            // exist first.
            EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyStateView);
            binding = new BubbleView((ConstraintLayout) view, recycler, emptyState);

            viewModel = (DatabaseViewModel) new ViewModelProvider((ViewModelStoreOwner) this).get(DatabaseViewModel.class);
            ConstraintLayout root = (ConstraintLayout) binding.root;

            preferences = PreferencesHelper.getPreferences(getActivity());
            // Kept as text; the parse below only tests it and changes nothing.
            userId = preferences.getString("token", "");
            // The result is unused; a "token" preference that is not a decimal integer is
            // ignored here and does not stop view creation.
            try {
                Integer.parseInt(userId);
            } catch (NumberFormatException e) {}
            String username = preferences.getString("username", "");

            Bundle args = getArguments();
            int tabRef = 0;
            if (args != null) {
                tabRef = args.getInt("tabposition", 0);
            }

            ((ImageView) ((EmptyStateBinding) binding.emptyState).exportButton).setVisibility(View.GONE);
            ((ImageView) ((EmptyStateBinding) binding.emptyState).icon).setImageResource(R.drawable.ic_bolt);
            ((ImageView) ((EmptyStateBinding) binding.emptyState).filterButton).setVisibility(View.GONE);
            ((ImageView) ((EmptyStateBinding) binding.emptyState).exportButton).setVisibility(View.GONE);
            ((ImageView) ((EmptyStateBinding) binding.emptyState).calendarButton).setVisibility(View.GONE);
            ((EmptyStateBinding) binding.emptyState).container.setVisibility(View.GONE);
            ((ImageView) ((EmptyStateBinding) binding.emptyState).searchButton).setVisibility(View.GONE);

            // NUMBERS FORMAT
            locale = Locale.ITALY;

            // Italian formats with fixed fraction digits, so `threeDecimalFormat` renders 2.5 as
            // "2,500".
            wholeNumberFormat = NumberFormat.getInstance(locale);
            wholeNumberFormat.setMaximumFractionDigits(0);
            wholeNumberFormat.setMinimumFractionDigits(0);

            oneDecimalFormat = NumberFormat.getInstance(locale);
            oneDecimalFormat.setMaximumFractionDigits(1);
            oneDecimalFormat.setMinimumFractionDigits(1);

            twoDecimalFormat = NumberFormat.getInstance(locale);
            twoDecimalFormat.setMaximumFractionDigits(2);
            twoDecimalFormat.setMinimumFractionDigits(2);

            threeDecimalFormat = NumberFormat.getInstance(locale);
            threeDecimalFormat.setMaximumFractionDigits(3);
            threeDecimalFormat.setMinimumFractionDigits(3);

            fourDecimalFormat = NumberFormat.getInstance(locale);
            fourDecimalFormat.setMaximumFractionDigits(4);
            fourDecimalFormat.setMinimumFractionDigits(4);

            dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            new SimpleDateFormat("dd MMM");
            timeFormat = new SimpleDateFormat("HH:mm:ss");

            // Local alias of the nested binding, used to attach the two click listeners with
            // selectors 0 and 1.
            EmptyStateBinding emptyStateBinding = (EmptyStateBinding) binding.emptyState;

            ((ImageView) emptyStateBinding.icon).setOnClickListener(new TransactionsClickListener(this, 0));
            ((ImageView) emptyStateBinding.actionButton).setOnClickListener(new TransactionsClickListener(this, 1));

            Context ctx = getActivity();

            // Fields are filled directly instead of through a constructor; `items` starts as an
            // empty list, so the list shows nothing until the observers supply data.
            RecordAdapter recordAdapter = new RecordAdapter();
            recordAdapter.items = new ArrayList<>();
            // The array is handed to the adapter before it is filled. Because it is the same
            // object, the labels written below are seen by the adapter.
            String[] typeLabels = new String[6];
            recordAdapter.extraFormat = typeLabels;
            recordAdapter.context = ctx;
            recordAdapter.secondaryFormat = new SimpleDateFormat("dd MMM");
            recordAdapter.timeFormat = new SimpleDateFormat("HH:mm:ss");
            recordAdapter.dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            NumberFormat numberFormat = NumberFormat.getInstance(locale);
            // Only this whole-number format is given to the adapter; the four decimal formats
            // below stay local.
            recordAdapter.numberFormat = numberFormat;
            numberFormat.setMaximumFractionDigits(0);
            numberFormat.setMinimumFractionDigits(0);
            NumberFormat oneDecimal = NumberFormat.getInstance(locale);
            oneDecimal.setMaximumFractionDigits(1);
            oneDecimal.setMinimumFractionDigits(1);
            NumberFormat twoDecimals = NumberFormat.getInstance(locale);
            twoDecimals.setMaximumFractionDigits(2);
            twoDecimals.setMinimumFractionDigits(2);
            NumberFormat threeDecimals = NumberFormat.getInstance(locale);
            threeDecimals.setMaximumFractionDigits(3);
            threeDecimals.setMinimumFractionDigits(3);
            NumberFormat fourDecimals = NumberFormat.getInstance(locale);
            fourDecimals.setMaximumFractionDigits(4);
            fourDecimals.setMinimumFractionDigits(4);
            // Six strings from resources fill slots 0 to 5 in the order the adapter receives them.
            typeLabels[0] = ctx.getResources().getString(2132018837);
            typeLabels[1] = ctx.getResources().getString(2132018840);
            typeLabels[2] = ctx.getResources().getString(2132018841);
            typeLabels[3] = ctx.getResources().getString(2132018839);
            typeLabels[4] = ctx.getResources().getString(2132018838);
            typeLabels[5] = ctx.getResources().getString(2132018836);
            adapter = recordAdapter;



            ((RecyclerView) binding.recycler).setAdapter(adapter);
            ((RecyclerView) binding.recycler).setLayoutManager(
                    new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false)
            );

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            return root;
        }
        // The resource name of the failing id makes the crash message identify the absent child.
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(s);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Found from the activity, so it is the controller of the activity's nav host.
        session = Navigation.findNavController(getActivity(), com.branotec.movecoin2.R.id.nav_host_fragment);
    }


    /**
     * Runs on every resume, so each registration below first drops the earlier one tied to this
     * view owner.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Without this removal, each resume would leave an earlier parameter `LiveData` still
        // delivering to its observer.
        if (parametriData != null) {
            parametriData.removeObservers(getViewLifecycleOwner());
        }
        // A fresh `LiveData` on each call, observed with selector 0 and kept so the next resume
        // can detach it.
        parametriData = ((ParametriRepository) viewModel.settings.repository).observeParametri();
        parametriData.observe(getViewLifecycleOwner(), new TransactionsObserver(this, 0));

        DatabaseViewModel model = viewModel;
        String id = this.userId;
        new MutableLiveData<>();
        PremiRepository repository = model.api;
        // la richiesta al server parte solo al primo accesso
        if (repository.transactions == null) {
            // Creating the holder before sending marks the request as started, so a resume before
            // the reply does not send it again.
            repository.transactions = new MutableLiveData<>();
            Application application = repository.context;
            repository.requester = new CallbackHandler(application);
            // Body shape is {"rou654": [{"id_user": userId}]}, one map wrapped in an array.
            ArrayList<HashMap<String, String>> list = new ArrayList<>();
            HashMap<String, String> map = new HashMap<>();
            map.put("id_user", id);
            list.add(map);
            JSONArray array = new JSONArray(list);
            JSONObject request = new JSONObject();
            // `put` can throw `JSONException`; it is swallowed, and the request is still sent.
            try {
                request.put("rou654", array);
            } catch (Exception e) {}
            request.toString();
            // The reply is handed to a `CallbackHub` built with this repository and selector 19.
            repository.requester.sendRequest(application, request, "https://api.service.example/getTransactions.php",
                    new CallbackHub(repository, 19));
        }
        // `removeObservers` drops every observer tied to this view owner on the shared holder, so
        // repeated resumes never stack `TransactionsObserver` instances.
        repository.transactions.removeObservers(getViewLifecycleOwner());
        repository.transactions.observe(getViewLifecycleOwner(), new TransactionsObserver(this, 1));
    }

}
