/*
 * Shows tournament data in a RecyclerView. onCreateView checks the required views, fills a
 * CalendarioTurniBinding, sets up number formats and reads the championship id, team id and
 * tournament name from the arguments. onResume connects the fragment to DataViewModel's LiveData
 * and sends one request for tournament data while the view model's data source has none yet. Three
 * CalendarioTurniObserver instances, told apart by index 0 to 2, receive parameter, tournament and
 * team updates. They are registered once per view lifecycle, tracked through observedOwner.
 */
package com.branotec.movecoin2.ui;

import app.callbacks.CalendarioTurniObserver;
import app.callbacks.DataViewModel;
import app.callbacks.MultiClickListener;

import app.prefs.PreferencesHelper;

import app.views.ViewFinder;

import app.adapters.MultiViewAdapter;

import app.tracking2.ParametriRepository;
import app.databinding.CalendarioTurniBinding;

import androidx.lifecycle.ViewModelProvider;
import misc.ViewModelHolder;

import app.callbacks2.ResultHandler;

import app.dialog.CallbackHandler;

import widgets.EmptyStateBinding;

import androidx.navigation.NavController;

import androidx.navigation.Navigation;

import android.app.Application;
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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CalendarioTurniFragment extends Fragment {

    public CalendarioTurniBinding viewHolder;
    public NavController sessionHolder;
    public SharedPreferences preferences;
    public Locale locale;
    /**
     * Both formats use the Italian locale. integerFormat rounds to whole numbers, so 1234.6 gives
     * "1.235"; decimalFormat keeps two decimals, so 1234.5 gives "1.234,50".
     */
    public NumberFormat integerFormat;
    public NumberFormat decimalFormat;
    public DataViewModel viewModel;
    public String token;
    public String tournamentName;
    public int championId;
    /**
     * Filled from the "id_champ" and "id_team" arguments and sent in the request built in
     * onResume.
     */
    public int teamId;
    public MultiViewAdapter adapter;
    /**
     * The view lifecycle owner the observers were last registered with. Comparing against it in
     * onResume stops observers being added twice for the same view, while a recreated view gets a
     * fresh set.
     */
    private LifecycleOwner observedOwner;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131558447, viewGroup, false);
        int i = 2131362283;
        TextView textView = (TextView) ViewFinder.find(inflate, 2131362283);
        if (textView != null) {
            i = R.id.guide;
            Guideline guideline = (Guideline) ViewFinder.find(inflate, R.id.guide);
            if (guideline != null) {
                i = R.id.header;
                ImageView imageView = (ImageView) ViewFinder.find(inflate, R.id.header);
                if (imageView != null) {
                    i = R.id.my_spinner;
                    ProgressBar progressBar = (ProgressBar) ViewFinder.find(inflate, R.id.my_spinner);
                    if (progressBar != null) {
                        i = R.id.no_items_view;
                        View find = ViewFinder.find(inflate, R.id.no_items_view);
                        if (find != null) {
                            EmptyStateBinding emptyState = EmptyStateBinding.bind(find);
                            i = R.id.rv;
                            RecyclerView recyclerView = (RecyclerView) ViewFinder.find(inflate, R.id.rv);
                            if (recyclerView != null) {
                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                CalendarioTurniBinding holder = new CalendarioTurniBinding();
                                holder.title = textView;
                                holder.progressBar = progressBar;
                                holder.emptyState = emptyState;
                                holder.recyclerView = recyclerView;
                                this.viewHolder = holder;
                                this.preferences = PreferencesHelper.getPreferences(getActivity());
                                this.locale = Locale.ITALY;
                                this.integerFormat = NumberFormat.getInstance(locale);
                                this.integerFormat.setMaximumFractionDigits(0);
                                this.integerFormat.setMinimumFractionDigits(0);
                                this.decimalFormat = NumberFormat.getInstance(locale);
                                this.decimalFormat.setMaximumFractionDigits(2);
                                this.decimalFormat.setMinimumFractionDigits(2);
                                this.token = this.preferences.getString("token", "");
                                this.preferences.getString("username", "");
                                this.tournamentName = "";
                                // 1 is Configuration.ORIENTATION_PORTRAIT. Portrait gets a
                                // vertical list; any other orientation only switches to fullscreen
                                // and sets no layout manager here.
                                if (getResources().getConfiguration().orientation == 1) {
                                    ((RecyclerView) viewHolder.recyclerView).setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                } else {
                                    ((MainActivity)getActivity()).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                                }
                                // Without arguments, both ids stay 0 and the title stays empty.
                                Bundle arguments = getArguments();
                                if (arguments != null) {
                                    this.championId = arguments.getInt("id_champ", 0);
                                    arguments.getInt("id_turno", 0);
                                    this.teamId = arguments.getInt("id_team", 0);
                                    this.tournamentName = arguments.getString("torneo", "");
                                }
                                ((TextView) viewHolder.title).setText(this.tournamentName);
                                ((ImageView)((EmptyStateBinding) viewHolder.emptyState).backButton).setImageResource(2131230856);
                                ((ImageView)((EmptyStateBinding) viewHolder.emptyState).emptyIcon).setVisibility(View.GONE);
                                ((ImageView)((EmptyStateBinding) viewHolder.emptyState).backButton).setOnClickListener(new MultiClickListener(this, 0));
                                return constraintLayout;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; i holds that view's id, so the message gives
        // its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }//onCreateView


    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Scoped to this fragment, so the same DataViewModel and its cached LiveData survive
        // configuration changes.
        viewModel = (DataViewModel) new ViewModelProvider((ViewModelStoreOwner) this).get(DataViewModel.class);
    }
    @Override
    public final void onResume() {
        // True on the first resume of each view and false on later resumes of the same view, such
        // as coming back from the background. This keeps the observe calls below to one set per
        // view.
        boolean firstResume = observedOwner != getViewLifecycleOwner();
        observedOwner = getViewLifecycleOwner();
        if (firstResume) ((ParametriRepository) viewModel.repository.trackDao).observeParametri().observe(getViewLifecycleOwner(), new CalendarioTurniObserver(this, 0));
        DataViewModel instance = viewModel;
        int idTeam = teamId;
        int idTorneo = championId;
        if (instance.stateData == null) {
            instance.stateData = new MutableLiveData<>();
        }
        ViewModelHolder viewModelHolder = instance.dataSource;
        // The request is sent only while the data source has no tournamentData. Later resumes
        // reuse the cached LiveData, so team or championship ids that change after the first load
        // do not trigger a new fetch. ResultHandler code 16 is handed the holder for the response.
        if (instance.dataSource.tournamentData == null) {
            instance.dataSource.tournamentData = new MutableLiveData<>();
            instance.dataSource.callbackHandler = new CallbackHandler(instance.dataSource.application);
            ArrayList aList = new ArrayList<>();
            HashMap map = new HashMap();
            map.put("id_team", idTeam);
            map.put("id_torneo", idTorneo);
            aList.add(map);
            // The JSONArray wraps each map as a JSON object, so teamId 7 and championId 3 produce
            // {"rou654":[{"id_team":7,"id_torneo":3}]}.
            JSONArray jsonArray = new JSONArray(aList);
            JSONObject jObject = new JSONObject();
            try {
                jObject.put("rou654", jsonArray);
            } catch (Exception ignored) {
            }
            CallbackHandler callbackHandler = viewModelHolder.callbackHandler;
            Application application = instance.dataSource.application;
            callbackHandler.enqueueBearerRequest(application, jObject, "https://api.tournaments.example/getturniclas.php", new ResultHandler(viewModelHolder, 16));
        }
        // stateData now points at the data source's tournamentData, so updates to it reach
        // observer 1.
        instance.stateData = instance.dataSource.tournamentData;
        if (firstResume) instance.stateData.observe(getViewLifecycleOwner(), new CalendarioTurniObserver(this, 1));
        instance = viewModel;
        // eventData is linked to teamData only once, creating an empty LiveData if needed. No team
        // request is made here, so observer 2 sees only values posted to teamData.
        if (instance.eventData == null) {
            instance = viewModel;
            if (instance.dataSource.teamData == null) {
                instance.dataSource.teamData = new MutableLiveData<>();
            }
            instance = viewModel;
            viewModel.eventData = instance.dataSource.teamData;
        }
        if (firstResume) instance.eventData.observe(getViewLifecycleOwner(), new CalendarioTurniObserver(this, 2));
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Resolved again through the activity's nav_host_fragment each time the view is created.
        sessionHolder = Navigation.findNavController(getActivity(), com.branotec.movecoin2.R.id.nav_host_fragment);
    }


}//class CalendarioTurni
