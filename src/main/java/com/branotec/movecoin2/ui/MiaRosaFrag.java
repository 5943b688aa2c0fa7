/*
 * Sets up the championship roster screen and keeps its list in step with the local database.
 * onCreateView inflates the layout and stops with a named error if a required child view is
 * missing. It then builds the binding by hand, sets up the header icons and their click handlers,
 * reads the navigation arguments and prepares the number and date formats. onViewCreated fetches
 * the NavController and the view model. onResume then runs a live Room query on the fantaRosa
 * table for the championship id read earlier, so champId and viewModel must both be set before the
 * first resume.
 */
package com.branotec.movecoin2.ui;

import app.callbacks.MiaRosaClickListener;
import app.callbacks.FragmentDataObserver;
import app.callbacks.SingleRepoViewModelFactory;
import app.callbacks.DbQueryTask;

import app.prefs.PreferencesHelper;

import com.branotec.movecoin2.utils.BettDatabase;
import androidx.room.RoomSQLiteQuery;

import app.databinding.MiaRosaBinding;

import app.views.ViewFinder;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;

import com.branotec.movecoin2.R;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.adapters.HistoryAdapter;

import bindings.EmptyStateBinding;

import androidx.navigation.NavController;

import app.location.LocationHelper;


import app.tracking2.ChampionshipDao;

/**
 * Keeps the selected championship, its formats and the binding on public fields, which the header
 * click listeners and the data observer receive through the fragment reference.
 */
public class MiaRosaFrag extends Fragment {

    /**
     * Neither pattern is given a locale, so both use the device default locale. dateTimeFormat
     * includes the time down to seconds and dateFormat holds the date only.
     */
    public SimpleDateFormat dateTimeFormat, dateFormat;

    public MiaRosaBinding binding;
    public SingleRepoViewModelFactory viewModel;
    /**
     * Filled from the "id_champ" argument, or 0 when the key is absent, and bound as the single
     * query parameter in onResume.
     */
    public int champId;

    /**
     * Comes from the "initurno" argument with an empty default, but stays null when the fragment
     * has no arguments bundle at all.
     */
    public String initTurno;

    public HistoryAdapter adapter;
    public List items;

    public SharedPreferences prefs;
    public Locale locale;
    /**
     * The view lifecycle owner for which an observer was last added. onResume compares it against
     * the current owner to avoid adding a second observer for the same view.
     */
    private LifecycleOwner observedOwner;

    /**
     * Both formats are set up identically in onCreateView: Italian locale with no fraction digits.
     */
    public NumberFormat numberFormat;
    public NumberFormat altNumberFormat;

    public NavController viewBinding;

    /**
     * Set from the "iniziato" argument, and false when the argument or the whole bundle is
     * missing.
     */
    public boolean started = false;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        View repView = inflater.inflate(R.layout.mia_rosa, container, false);

        // Views whose reference is discarded are still looked up, so a layout missing any of them
        // fails here rather than later.
        requireView(repView, 2131362248);
        TextView labelView = (TextView) requireView(repView, 2131362475);
        requireView(repView, 2131362665);
        ProgressBar progressBar = (ProgressBar) requireView(repView, 2131363336);
        RecyclerView recyclerView = (RecyclerView) requireView(repView, 2131363394);
        requireView(repView, 2131363406);
        requireView(repView, 2131363445);
        EmptyStateBinding emptyState = EmptyStateBinding.bind(requireView(repView, R.id.emptyState));
        requireView(repView, 2131363899);
        requireView(repView, 2131363900);

        // The same TextView fills both label and countText, and the same RecyclerView fills both
        // list and recyclerView.
        binding = new MiaRosaBinding();
        binding.label = labelView;
        binding.progress = progressBar;
        binding.list = recyclerView;
        binding.header = emptyState;
        binding.countText = labelView;
        binding.recyclerView = recyclerView;

        PreferencesHelper.getPreferences(getActivity());
        // Scoped to this fragment, so the lookup in onViewCreated returns this same instance.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) this).get(SingleRepoViewModelFactory.class);
        prefs=PreferencesHelper.getPreferences(getActivity());

        String token=prefs.getString("token","");
        String username=prefs.getString("username","");

        ((ImageView) ((EmptyStateBinding) binding.header).leadIcon)
                .setImageResource(R.drawable.ic_baseline_calendar_month_24);

        ((ImageView) ((EmptyStateBinding) binding.header).accessoryIcon).setVisibility(View.GONE);
        ((ImageView) ((EmptyStateBinding) binding.header).tertiaryIcon).setVisibility(View.GONE);
        ((EmptyStateBinding) binding.header).titleView.setVisibility(View.GONE);
        ((ImageView) ((EmptyStateBinding) binding.header).secondaryIcon).setVisibility(View.GONE);
        ((ImageView) ((EmptyStateBinding) binding.header).overflowIcon).setVisibility(View.GONE);

        ((ImageView) ((EmptyStateBinding) binding.header).leadIcon)
                .setOnClickListener(new MiaRosaClickListener(this,0));

        ((ImageView) ((EmptyStateBinding) binding.header).trailIcon)
                .setOnClickListener(new MiaRosaClickListener(this,1));

        Bundle arguments = getArguments();
        // Without arguments, champId stays 0 and the roster query then matches id_champ = 0.
        if (arguments != null) {
            int scelta = arguments.getInt("scelta", 0);
            champId = arguments.getInt("id_champ", 0);
            int turnoId = arguments.getInt("id_turno", 0);
            int ruoloId = arguments.getInt("id_ruolo", -1);
            int teamId = arguments.getInt("id_team", -1);

            started = arguments.getBoolean("iniziato", false);

            String teamname = arguments.getString("teamname", "");
            initTurno = arguments.getString("initurno", "");
        }

        // The Italian locale groups thousands with dots. With zero fraction digits and the default
        // HALF_EVEN rounding, 1234567.8 is shown as "1.234.568".
        locale = Locale.ITALY;
        numberFormat = NumberFormat.getInstance(locale);
        numberFormat.setMaximumFractionDigits(0);  // Nessun decimale
        numberFormat.setMinimumFractionDigits(0);
        altNumberFormat = NumberFormat.getInstance(locale);
        altNumberFormat.setMaximumFractionDigits(0);  // Nessun decimale
        altNumberFormat.setMinimumFractionDigits(0);



        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");


        ((ProgressBar) binding.progress).setVisibility(View.GONE);



        return repView;
    }

    // Looks up a required child view and fails with its resource name when it is missing
    private static View requireView(View rootView, int id) {
        // ViewFinder.find returning null is treated as a missing required view.
        View found = ViewFinder.find(rootView, id);
        if (found == null) {
            // getResourceName gives the full "package:type/entry" name, so the message identifies
            // the missing view exactly.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return found;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override

    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Navigation.findNavController walks up from the view to its navigation host and throws
        // IllegalStateException if there is none.
        viewBinding = androidx.navigation.Navigation.findNavController(view);
        viewModel = new ViewModelProvider((ViewModelStoreOwner) this).get(SingleRepoViewModelFactory.class);


    }

    @Override
    public void onResume() {


        super.onResume();


        ((ProgressBar) binding.progress).setVisibility(View.GONE);

        // The repository's payload is cast to ChampionshipDao, and the DAO's database field to
        // BettDatabase, to reach the invalidation tracker.
        LocationHelper repository = viewModel.repository;
        ChampionshipDao dao = (ChampionshipDao) repository.payload;

        // Live query on the fantaRosa rows of the selected championship, refreshed when the table changes
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from fantaRosa where id_champ=?  order by email asc ", 1);
        // SQL parameters are 1-based. The observer is added once per view and tied to its
        // lifecycle, so it stops when the view is destroyed, even if the fragment lives on.
        query.bindLong(1, champId);
        // The first resume has observedOwner null, so this is true and the observer is added. A
        // later resume of the same view finds the same owner, so this is false and nothing is
        // added. Once the view is recreated, the new owner makes it true again.
        boolean firstResume = observedOwner != getViewLifecycleOwner();
        observedOwner = getViewLifecycleOwner();
        // The live data reruns DbQueryTask(7, dao, query) whenever fantaRosa is invalidated and
        // delivers each result to FragmentDataObserver with code 0.
        if (firstResume) ((BettDatabase) dao.database).getInvalidationTracker()
                .createLiveData(new String[]{"fantaRosa"}, new DbQueryTask(7, dao, query))
                .observe(getViewLifecycleOwner(), new FragmentDataObserver(this, 0));
    }
}
