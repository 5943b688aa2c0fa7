/*
 * Shows a list of followers that the user can select, and sends the chosen names to a server
 * together with a number of hours. onCreateView checks that each required child view exists, wraps
 * them in a FollowMeBinding, and attaches the search watcher and the click listeners. onResume
 * resets the header controls, stores the "lastchat" timestamp, gives the view model a fresh
 * follower LiveData and starts loading into it. setFollowerSelected edits the shared
 * selectedFollowers list and switches the toggle icon. insertFollowers posts either that list or a
 * single name, then observes the result. Both static helpers read binding and followViewModel, so
 * they rely on onCreateView having already run.
 */
package com.branotec.movecoin2.ui;

import app.callbacks.FollowMeClickListener;
import app.callbacks.FollowMeObserver;
import app.callbacks.FollowMeViewModel;
import app.callbacks.TextChangeWatcher;

import app.dispatch.ActionHandler;

import app.views.ViewFinder;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.branotec.movecoin2.R;

import app.dialog.CallbackHandler;

import androidx.lifecycle.ViewModelProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adapters.HistoryAdapter2;

import app.databinding.FollowMeBinding;
import app.tracking2.AppLog;
import model.FeedEntry;

import androidx.navigation.NavController;

import androidx.navigation.Navigation;

import layouts.EmptyStateBinding;

import model.FollowerEntry;

import app.prefs.PreferencesHelper;

public class FollowMeNew extends Fragment {


    /**
     * Assigned only in onCreateView; onResume and both static helpers dereference it, so they need
     * the view to exist.
     */
    public FollowMeBinding binding;
    public FollowMeViewModel followViewModel;

    public SharedPreferences preferences;

    /**
     * Holds the NavController looked up in onViewCreated from the activity's nav_host_fragment; it
     * is null before that.
     */
    public NavController progressDialog;

    public List<FollowerEntry> followers;

    public HistoryAdapter2 followerChooser;

    /**
     * Shared between setFollowerSelected, which adds and removes entries, and insertFollowers,
     * which sends them. Adding does not check for an existing name, so a follower checked twice
     * appears twice, and unchecking removes only the first copy.
     */
    public final ArrayList<FollowerEntry> selectedFollowers = new ArrayList<>();

    /**
     * Built once per fragment instance with this fragment and the value 2; onCreateView attaches
     * this same instance to each new searchInput.
     */
    public final TextChangeWatcher searchTextWatcher = new TextChangeWatcher(this,2);

    /* metodo per registrare il follower */

    public static void insertFollowers(FollowMeNew followMeNew
            , String chiFollowerInMittente, int insertOre, int pubblicaSingolo ) {

        // A value of 0 replaces the whole selection with the single given name; any other value
        // sends selectedFollowers as it is. For example, with [a, b] selected, a call with "c" and
        // 0 sends only c and leaves the list holding just c.
        if (pubblicaSingolo == 0)
        {
            FollowerEntry followerEntry;

            followMeNew.selectedFollowers.clear();
            followerEntry = new FollowerEntry();
            followerEntry.name = chiFollowerInMittente;
            followMeNew.selectedFollowers.add(followerEntry);

        }

        // invio al server dei follower selezionati
        FollowMeViewModel viewModel = followMeNew.followViewModel;
        AppLog.log("sofola3", 4, "154 mutInsert");
        // A new LiveData for each call, so the observer added at the end watches only this
        // request's result.
        viewModel.insertResult = new MutableLiveData<>();
        Application application = viewModel.application;
        // The request handler is created lazily on the first call and reused afterwards.
        if (viewModel.requestHandler == null) {
            viewModel.requestHandler = new CallbackHandler(application);
        }
        // Token and username are re-read on every call, so a changed login is picked up; a missing
        // key becomes an empty string.
        viewModel.preferences = PreferencesHelper.getPreferences(application);
        viewModel.token = viewModel.preferences.getString("token", "");
        viewModel.username = viewModel.preferences.getString("username", "");
        // Each follower becomes a one-key map, giving an array such as [{"fw":"a"},{"fw":"b"}]; an
        // empty selection sends an empty array.
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        AppLog.log("sofola3", 4, "174 sendfol size:" + followMeNew.selectedFollowers.size());
        for (int i = 0; i < followMeNew.selectedFollowers.size(); i++) {
            HashMap<String, String> map = new HashMap<>();
            map.put("fw", followMeNew.selectedFollowers.get(i).name);
            list.add(map);
        }
        JSONArray array = new JSONArray(list);
        JSONObject object = new JSONObject();
        try {
            // The array goes under "rou855" next to the token as id_user, the requested hours, a
            // fixed status of 1, and the username.
            object.put("rou855", array);
            object.put("id_user", viewModel.token);
            object.put("hours", insertOre);
            object.put("status", 1);
            object.put("username", viewModel.username);
        } catch (Exception e) {
        }
        object.toString();
        // The response is handed to an ActionHandler built with the view model and 2.
        viewModel.requestHandler.sendRequest(application, object,
                "https://api.service.example/insertfollower2.php", new ActionHandler(viewModel, 2));

        // The observer is bound to the view lifecycle, so it is dropped when the view is
        // destroyed; LiveData also delivers a value already set once the observer becomes active.
        viewModel.insertResult.observe(followMeNew.getViewLifecycleOwner()

                , new FollowMeObserver(followMeNew,0)
        );
    }


    /*
     * Metodo per impostare un utente come follower selezionato
     * o deselezionato e aggiornare l'icona dell'interfaccia
     * di conseguenza.
     */
    public static void setFollowerSelected(FollowMeNew followMeNew, FeedEntry elementoLista, int checked) {
        int i;
        FollowerEntry followerEntry;

        // A value of 1 adds the row's follower name; any other value removes the first entry with
        // that name, or nothing if none matches.
        if (checked == 1)
        {
            followerEntry = new FollowerEntry();
            followerEntry.name = elementoLista.follower;

            followMeNew.selectedFollowers.add(followerEntry);
        } else
        {
            // Breaking after the first removal keeps the index valid and removes only one copy.
            for (i = 0; i < followMeNew.selectedFollowers.size(); i++)
                if (followMeNew.selectedFollowers.get(i).name.equals(elementoLista.follower)) {
                    followMeNew.selectedFollowers.remove(i);
                    break;
                }

        }

        // The toggle reflects the selection: tag "2" when at least one follower is chosen, tag "1"
        // when the list is empty. The empty case also restores the search field, hides the hint
        // and reloads with "-1", unlike the "" used in onResume.
        if (followMeNew.selectedFollowers.size() > 0) {
            ((ImageView) followMeNew.binding.toggleButton).setImageResource(2131231667);
            ((ImageView) followMeNew.binding.toggleButton).setTag("2");
        } else {
            ((ImageView) followMeNew.binding.toggleButton).setImageResource(2131231599);
            ((ImageView) followMeNew.binding.toggleButton).setTag("1");
            ((EditText) followMeNew.binding.searchInput).setVisibility(View.VISIBLE);

            ((TextView) followMeNew.binding.hintText).setVisibility(View.GONE);


            followMeNew.followViewModel.loadFollowers("-1");

        }
    }

    /*
     * Il metodo onCreateView è il metodo da cui Fragment
     * inizia a disegnare l'interfaccia utente. In questo metodo impostiamo
     * l'interfaccia utente (UI)
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View viewInflater;

        int id;


        // The layout is inflated without attaching it; container only supplies layout parameters.
        viewInflater = inflater.inflate(2131558512, container, false);

        // id always holds the view currently being looked up, so when a lookup returns null the
        // nested checks fall through and the exception below names that view.
        id = R.id.favoriteToggle;

        {
            ImageView toggleButton = (ImageView) ViewFinder.findChildViewById(viewInflater, id);

            if (toggleButton != null) {
                id = R.id.searchInput;

                EditText searchInput = (EditText) ViewFinder.findChildViewById(viewInflater, id);

                if (searchInput != null) {
                    id = R.id.recycler;

                    RecyclerView recycler = (RecyclerView) ViewFinder.findChildViewById(viewInflater, id);

                    if (recycler != null) {
                        id = R.id.hintText;

                        TextView hintText = (TextView) ViewFinder.findChildViewById(viewInflater, id);

                        if (hintText != null) {
                            id = R.id.emptyState;

                            View emptyState = ViewFinder.findChildViewById(viewInflater, id);

                            if (emptyState != null) {
                                EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(emptyState);

                                ConstraintLayout root = (ConstraintLayout) viewInflater;

                                // The binding is built only after all five views are found; 10 is
                                // passed as the last argument.
                                binding = new FollowMeBinding(root
                                        , toggleButton
                                        , searchInput
                                        , recycler
                                        , hintText
                                        , emptyStateBinding
                                        , 10
                                );

                                preferences = PreferencesHelper.getPreferences(getActivity());

                                // ViewModelProvider(this) scopes the view model to the fragment,
                                // so the same instance is returned when the view is recreated.
                                followViewModel = (FollowMeViewModel) new ViewModelProvider(this).get(FollowMeViewModel.class);

                                PreferencesHelper.getPreferences(getActivity());

                                {
                                    @SuppressWarnings("unused") String userToken
                                            = preferences.getString("token", "");

                                    @SuppressWarnings("unused") String userName = preferences.getString("username", "");

                                    ((EditText) binding.searchInput).addTextChangedListener(searchTextWatcher);

                                    ((ImageView) ((EmptyStateBinding) binding.emptyState).searchIcon)
                                            .setOnClickListener(new FollowMeClickListener(this,0));

                                    ((ImageView) binding.toggleButton).setOnClickListener(new FollowMeClickListener(this,1));

                                    return viewInflater;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the numeric id into its
        // resource name for the message.
        String missingId = viewInflater.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }


    /*
     * Carica l'elenco dal server ogni volta che
     * il fragment è mostrato sullo schermo. */
    @Override
    public final void onResume() {

        String lastChat;
        SharedPreferences.Editor lastEditor;

        super.onResume();

        ((ImageView) ((EmptyStateBinding) binding.emptyState).searchIcon).setImageResource(2131230856);

        ((ImageView) ((EmptyStateBinding) binding.emptyState).clearIcon).setVisibility(View.GONE);

        ((ImageView) ((EmptyStateBinding) binding.emptyState).micIcon).setVisibility(View.GONE);

        ((EditText) binding.searchInput).setVisibility(View.GONE);

        ((TextView) binding.hintText).setVisibility(View.VISIBLE);

        ((TextView) ((EmptyStateBinding) binding.emptyState).statusText).setVisibility(View.GONE);

        ((TextView) ((EmptyStateBinding) binding.emptyState).hintText).setVisibility(View.GONE);

        ((ImageView) binding.toggleButton).setTag("0");

        ((ImageView) binding.toggleButton).setImageResource(2131231663);

        // The timestamp uses the device's default time zone and locale, for example "2024-01-31
        // 18:05:09" in the given pattern, and is saved as "lastchat".
        lastChat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        lastEditor = preferences.edit();

        lastEditor.putString("lastchat", lastChat);

        // apply writes the preference in the background without waiting.
        lastEditor.apply();

        AppLog.log("notmod", 4, "load from server 52 load");
        AppLog.log("notmod", 4, "load from server 53 load");
        // A new LiveData on each resume, so the single observer attached below is the only one on
        // this object.
        followViewModel.followersLiveData = new MutableLiveData<>();
        followViewModel.preferences = PreferencesHelper.getPreferences(followViewModel.application);
        followViewModel.token = followViewModel.preferences.getString("token", "");
        followViewModel.username = followViewModel.preferences.getString("username", "");

        // Loading starts before the observer is attached; LiveData still hands the latest value to
        // the observer once it is active.
        followViewModel.loadFollowers("");

        followViewModel.followersLiveData.observe(getViewLifecycleOwner(),
                new FollowMeObserver(this,2));
    }



    /* Viene chiamata dopo che onCreateView è stato completato. Impostiamo un'istanza
     * di BindingHelper qui. */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The lookup goes through the activity, so the activity layout must contain
        // nav_host_fragment.
        progressDialog = Navigation.findNavController(getActivity(), com.branotec.movecoin2.R.id.nav_host_fragment);
    }
}
