/*
 * Shows follower data for either the logged-in user or a player named in the fragment arguments,
 * and can upload an audio file for one follower. onCreateView checks every required view of the
 * layout and of its header, fills a FollowNewBinding, reads the token and username, prepares three
 * Italian-locale number formats and attaches click listeners. It also reads "ruolescelto",
 * "playername" and "coming" from the arguments. Each onResume hides empty-state controls, drops
 * followerList, posts a request with the token, player name and role filter, and observes both the
 * response LiveData and a parameter LiveData from the session repository. uploadAudio performs
 * blocking HttpURLConnection I/O, which Android does not allow on the main thread.
 */
package com.branotec.movecoin2.ui;

import app.callbacks.FollowClickListener;
import app.callbacks.FollowObserver;
import app.callbacks.TeamRoutesViewModel;
import app.callbacks.TypedResponseHandler;

import app.prefs.PreferencesHelper;

import app.views.ViewFinder;

import android.app.Application;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.branotec.movecoin2.R;

import widgets.BubbleView;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.CallbackHandler;

import bindings.FollowNewBinding;

import androidx.navigation.NavController;

import androidx.navigation.Navigation;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adapters.TransactionAdapter;

import layouts.EmptyStateBinding;

import app.tracking2.TeamEntry;
import app.tracking2.ParametriRepository;

public class FollowNewFragment extends Fragment {

    /**
     * Scoped to this fragment and assigned in onCreateView; onResume reads its application,
     * routes, requestHandler and session.
     */
    public TeamRoutesViewModel viewModel;
    /**
     * Kept between resumes so the next onResume can remove the observers from the previous
     * LiveData before observing a new one.
     */
    private LiveData parametriData;
    public FollowNewBinding binding;
    /**
     * Holds the NavController found in onViewCreated from the fragment's own view.
     */
    public NavController bindingHelper;
    public MediaRecorder recorder;
    public String lastRecordingPath = null;
    public SharedPreferences preferences;
    public TransactionAdapter audioHelper;
    /**
     * Starts empty, but each onResume empties it and sets it to null, so any later reader has to
     * handle null until it is refilled.
     */
    public List<TeamEntry> followerList = new ArrayList<>();

    /**
     * All three formats use Locale.ITALY, with "." grouping and "," as the decimal mark. With the
     * settings from onCreateView, 1234.5 gives "1.234" here (half-even rounding), "1.234,50" with
     * decimalFormat and "1.234,5" with percentFormat.
     */
    public NumberFormat integerFormat;
    public NumberFormat decimalFormat;
    public NumberFormat percentFormat;

    public Random random;
    public Locale locale;

    public final String alphabet = "ABCDEFGHIJKLMNOP";

    /**
     * Read from preferences in onCreateView; uploadAudio sends them as id_user and nickname, so
     * they must be set before an upload.
     */
    public String userToken;
    public String userName;
    public String playerName;

    /**
     * Stays 0 when the fragment has no arguments, but becomes -1 when arguments exist without a
     * "coming" key.
     */
    public int comingFrom = 0;
    public int selectedIndex;
    /**
     * Sent as "filter" in the onResume request; it is 0 unless "ruolescelto" is supplied.
     */
    public int roleFilter=0;


    /* invio multipart del file audio insieme ai dati del follower */
    public final void uploadAudio(String filePath, String follower) {
        // Parts of a multipart body: each part starts with "--*****" and CRLF, and the body ends
        // with "--*****--"; the read buffer is capped at 1048576 bytes, that is 1 MiB.
        String lineEnd = "\r\n";
        String twoHyphens = "--";
        String boundary = "*****";
        int maxBufferSize = 1048576;

        HttpURLConnection connection = null;
        try {
            // The file is opened before the connection, so a missing file throws before connection
            // is set; the catch below takes it and the method then returns early.
            FileInputStream fileInputStream = new FileInputStream(new File(filePath));
            connection = (HttpURLConnection) new URL("https://api.service.example/vocalfollower.php")
                    .openConnection();

            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            // The boundary named in the header must match the one written into the body, or the
            // parts cannot be split.
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            // Getting the output stream opens the connection.
            DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());

            // HashMap iteration order is not defined, so the three text fields can appear in any
            // order; each is named by its own Content-Disposition line. A part looks like
            // "--*****", CRLF, "Content-Disposition: form-data; name=\"follower\"", CRLF, CRLF,
            // the value, CRLF.
            HashMap<String, String> params = new HashMap<>();
            params.put("id_user", userToken);
            params.put("nickname", userName);
            params.put("follower", follower);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                outputStream.writeBytes(twoHyphens + boundary + lineEnd);
                outputStream.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"" + lineEnd);
                outputStream.writeBytes(lineEnd);
                // writeBytes writes only the low eight bits of each char, so the values reach the
                // server as single bytes per character.
                outputStream.writeBytes(entry.getValue());
                outputStream.writeBytes(lineEnd);
            }
            outputStream.writeBytes(twoHyphens + boundary + lineEnd);
            // The full file path is sent as the filename of the file part.
            outputStream.writeBytes("Content-Disposition: form-data; name=\"uploadedfile\";filename=\"" + filePath
                    + "\"" + lineEnd);
            outputStream.writeBytes(lineEnd);

            // Chunk size is the bytes available, capped at 1 MiB, and the buffer keeps its first
            // size. A 2.5 MiB file is sent as 1 MiB, 1 MiB and 0.5 MiB; then available() returns
            // 0, the zero-length read returns 0 and the loop ends. An empty file writes no content
            // bytes.
            int bufferSize = Math.min(fileInputStream.available(), maxBufferSize);
            byte[] buffer = new byte[bufferSize];
            for (; fileInputStream.read(buffer, 0, bufferSize) > 0;
                 bufferSize = Math.min(fileInputStream.available(), maxBufferSize)) {
                outputStream.write(buffer, 0, bufferSize);
            }
            // The CRLF ends the file part, and the boundary followed by "--" closes the whole
            // body.
            outputStream.writeBytes(lineEnd);
            outputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

            try {
                // getResponseMessage sends the request and waits for the status line; a failure
                // here is only printed, and the streams are still closed.
                connection.getResponseMessage();
            } catch (IOException e) {
                e.printStackTrace();
            }

            fileInputStream.close();
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            // Any IOException above ends the sending step without rethrowing; if the connection
            // was already opened, the response read below still runs.
            e.getMessage();
        }

        // connection is null only when the failure happened before openConnection, such as a
        // missing file.
        if (connection == null) {
            return;
        }

        // lettura della risposta del server
        try {
            // Response lines are read until end of stream and discarded; only the act of reading
            // the response matters here.
            DataInputStream inputStream = new DataInputStream(connection.getInputStream());
            while (inputStream.readLine() != null) {
            }
            inputStream.close();
        } catch (IOException e) {
            e.getMessage();
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View viewInflated;
        int id;

        // Inflated without attaching; the container only supplies layout parameters.
        viewInflated = inflater.inflate(2131558513, container, false);

        // id tracks lookups in the main layout and headerId tracks lookups inside headerContainer,
        // so each failure path below can name the view that was missing.
        id = R.id.followListRoot;

        // A missing header child falls through to the header exception. A missing view after the
        // header, from teamMemberList to emptyState, breaks out of this block to the outer
        // exception with id naming it.
        viewCheck:
        {
            ConstraintLayout followListRoot = (ConstraintLayout) ViewFinder.findChildViewById(viewInflated, id);

            if (followListRoot != null) {

                id = R.id.followRecyclerView;

                RecyclerView aFollowRecyclerView = (RecyclerView) ViewFinder.findChildViewById(viewInflated, id);

                if (aFollowRecyclerView != null) {
                    id = R.id.guidelineOnEndHeader;
                    // This guideline and ic_ip are only checked for presence and are not stored.
                    if ((Guideline) ViewFinder.findChildViewById(viewInflated, id) != null) {

                        id = R.id.ic_ip;

                        if ((ImageView) ViewFinder.findChildViewById(viewInflated, id) != null) {
                            id = R.id.headerContainer;
                            View headerContainer = ViewFinder.findChildViewById(viewInflated, id);

                            if (headerContainer != null) {
                                int headerId = R.id.amountLayout;

                                // amountLayout is likewise only checked for presence;
                                // headerContainer itself is then used as the header root.
                                if ((ConstraintLayout) ViewFinder.findChildViewById(headerContainer, headerId) != null) {

                                    ConstraintLayout headerRoot = (ConstraintLayout) headerContainer;

                                    headerId = R.id.amountEditText;

                                    TextView aAmountEditText = (TextView) ViewFinder.findChildViewById(headerContainer, headerId);
                                    if (aAmountEditText != null) {

                                        headerId = R.id.guidelineOnStart;
                                        if ((Guideline) ViewFinder.findChildViewById(headerContainer, headerId) != null) {

                                            headerId = R.id.imgCoin;
                                            if ((ImageView) ViewFinder.findChildViewById(headerContainer, headerId) != null) {

                                                headerId = R.id.coinValueOnHeader;
                                                TextView aCoinValueOnHeader =
                                                        (TextView) ViewFinder.findChildViewById(headerContainer, headerId);

                                                if (aCoinValueOnHeader != null) {

                                                    // The header root, amount text and coin value are
                                                    // wrapped together and used below as both header and
                                                    // infoPanel.
                                                    BubbleView headerView = new BubbleView(
                                                            headerRoot
                                                            , aAmountEditText
                                                            , aCoinValueOnHeader

                                                    );

                                                    id = R.id.teamMemberList;

                                                    TextView aTeamMemberList = (TextView) ViewFinder.findChildViewById(viewInflated, id);
                                                    if (aTeamMemberList != null) {

                                                        id = R.id.guidelineOnEndList;
                                                        if ((Guideline) ViewFinder.findChildViewById(viewInflated, id) != null) {

                                                            id = R.id.loadingIndicator;
                                                            ProgressBar aLoadingIndicator = (ProgressBar) ViewFinder.findChildViewById(viewInflated, id);

                                                            if (aLoadingIndicator != null) {
                                                                id = R.id.emptyStatusText;
                                                                TextView aEmptyStatusText = (TextView) ViewFinder.findChildViewById(viewInflated, id);
                                                                if (aEmptyStatusText != null) {
                                                                    id = R.id.emptyState;
                                                                    View aEmptyState = ViewFinder.findChildViewById(viewInflated, id);
                                                                    if (aEmptyState != null) {
                                                                        EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(aEmptyState);
                                                                        ConstraintLayout root = (ConstraintLayout) viewInflated;
                                                                        // Several binding fields share objects: header and
                                                                        // infoPanel hold the same BubbleView, container is
                                                                        // root, and progressBar is loadingIndicator.
                                                                        binding = new FollowNewBinding();
                                                                        binding.root = root;
                                                                        binding.listRoot = followListRoot;
                                                                        binding.recyclerView = aFollowRecyclerView;
                                                                        binding.header = headerView;
                                                                        binding.teamMemberList = aTeamMemberList;
                                                                        binding.loadingIndicator = aLoadingIndicator;
                                                                        binding.emptyStatusText = aEmptyStatusText;
                                                                        binding.emptyState = emptyStateBinding;
                                                                        binding.infoPanel = headerView;
                                                                        binding.container = root;
                                                                        binding.progressBar = aLoadingIndicator;
                                                                        // Fragment-scoped, so the same view model instance
                                                                        // survives view recreation.
                                                                        viewModel = (TeamRoutesViewModel) new ViewModelProvider(this).get(TeamRoutesViewModel.class);
                                                                        {
                                                                            ConstraintLayout contRoot = (ConstraintLayout) binding.root;
                                                                            preferences =
                                                                                    PreferencesHelper.getPreferences(getActivity());
                                                                            PreferencesHelper.getPreferences(getActivity());
                                                                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                                                                            // A missing key becomes an empty string, and that
                                                                            // empty value is what onResume and uploadAudio then
                                                                            // send.
                                                                            userToken = preferences.getString("token", "");
                                                                            userName = preferences.getString("username", "");

                                                                            ((ImageView) ((EmptyStateBinding) binding.emptyState).searchIcon)
                                                                                    .setOnClickListener(new FollowClickListener(this,0));

                                                                            ((ImageView) ((EmptyStateBinding) binding.emptyState).primaryIcon)
                                                                                    .setImageResource(2131230856);

                                                                            ((ImageView) ((EmptyStateBinding) binding.emptyState).clearIcon)
                                                                                    .setVisibility(View.GONE);

                                                                            ((ImageView) ((EmptyStateBinding) binding.emptyState).primaryIcon)
                                                                                    .setOnClickListener(new FollowClickListener(this,1));

                                                                            // Italian formatting uses "." for thousands and ","
                                                                            // for decimals in all three formats.
                                                                            locale = Locale.ITALY;

                                                                            integerFormat = NumberFormat
                                                                                    .getInstance(locale);
                                                                            // Zero fraction digits: 2.5 formats as "2" and 3.5
                                                                            // as "4" under half-even rounding.
                                                                            integerFormat.setMaximumFractionDigits(0);
                                                                            integerFormat.setMinimumFractionDigits(0);

                                                                            decimalFormat = NumberFormat
                                                                                    .getInstance(locale);
                                                                            decimalFormat.setMaximumFractionDigits(2);
                                                                            decimalFormat.setMinimumFractionDigits(2);

                                                                            percentFormat = NumberFormat
                                                                                    .getInstance(locale);
                                                                            percentFormat.setMaximumFractionDigits(1);
                                                                            percentFormat.setMinimumFractionDigits(1);

                                                                            playerName="";

                                                                            // With arguments, missing keys give roleFilter 0,
                                                                            // playerName "" and comingFrom -1; without
                                                                            // arguments, roleFilter and comingFrom keep their
                                                                            // field values of 0.
                                                                            Bundle args = getArguments();
                                                                            if(args!=null) {
                                                                                roleFilter = args.getInt("ruolescelto",0);
                                                                                playerName = args.getString("playername","");
                                                                                comingFrom = args.getInt("coming",-1);
                                                                            }

                                                                            // The header label shows the player passed in the
                                                                            // arguments when one was given, otherwise the
                                                                            // logged-in username.
                                                                            if(playerName.length()>0) {
                                                                                ((TextView) binding.teamMemberList).setText(this.playerName);
                                                                            }
                                                                            else
                                                                            {
                                                                                ((TextView) binding.teamMemberList).setText(this.userName);
                                                                            }

                                                                            // The empty-status text comes from a string resource
                                                                            // looked up by numeric id.
                                                                            String result = getResources().getString(2132018187);
                                                                            ((TextView) binding.emptyStatusText).setText(result);

                                                                            ((ImageView) ((EmptyStateBinding) binding.emptyState).micIcon)
                                                                                    .setOnClickListener(new FollowClickListener(this,2));

                                                                            ((ImageView) ((EmptyStateBinding) binding.emptyState).actionIcon)
                                                                                    .setOnClickListener(new FollowClickListener(this,3));

                                                                            ((ConstraintLayout) ((BubbleView) binding.header).headerContainer).setTag("0");
                                                                            ((ConstraintLayout) ((BubbleView) binding.header).headerContainer).setVisibility(View.GONE);

                                                                            ((ConstraintLayout) ((BubbleView) binding.header).headerContainer)
                                                                                    .setOnClickListener(new FollowClickListener(this,4));

                                                                            ((TextView) ((BubbleView) binding.header).coinValueText)
                                                                                    .setOnClickListener(new FollowClickListener(this,5));

                                                                            // contRoot is binding.root, the same object as the
                                                                            // inflated view.
                                                                            return contRoot;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Reached when a view after the header is missing;
                                                    // it skips the header exception so the outer one
                                                    // reports id instead.
                                                    break viewCheck;
                                                }
                                            }
                                        }
                                    }
                                }

                                // Uses headerContainer's resources and headerId, so the message
                                // names the missing header child.
                                String missingHeaderId = headerContainer.getResources().getResourceName(headerId);

                                throw new NullPointerException("Missing required view with ID: " + missingHeaderId);
                            }
                        }
                    }
                }
            }
        }

        // Reports the last main-layout lookup held in id.
        String missingId = viewInflated.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: " + missingId);
    }


    @Override
    public final void onResume() {
        // The superclass call comes first, and the binding from onCreateView is then assumed to be
        // present.
        super.onResume();

        ((ImageView) ((EmptyStateBinding) binding.emptyState).actionIcon).setVisibility(View.GONE);
        ((EmptyStateBinding) binding.emptyState).container.setVisibility(View.GONE);
        ((ImageView) ((EmptyStateBinding) binding.emptyState).optionIcon).setVisibility(View.GONE);
        ((ImageView) ((EmptyStateBinding) binding.emptyState).micIcon).setVisibility(View.GONE);
        ((ImageView) ((EmptyStateBinding) binding.emptyState).clearIcon).setVisibility(View.GONE);

        // Clearing before dropping the reference also empties the list for anyone else still
        // holding it.
        if(followerList!=null) {
            followerList.clear();
        }
        followerList=null;

        // richiesta al server dei dati dei follower
        Application application = viewModel.application;
        // routes and the request handler are created only on the first resume and reused
        // afterwards, which is why observers are removed before a new one is added below.
        if (viewModel.routes == null) {
            viewModel.routes = new MutableLiveData<>();
            if (viewModel.requestHandler == null) {
                viewModel.requestHandler = new CallbackHandler(application);
            }
        }
        // The token is re-read on every resume so a changed login is used.
        viewModel.token = PreferencesHelper.getPreferences(application).getString("token", "");
        // The request body has the form
        // {"rou654":[{"id_user":token,"playername":name,"filter":roleFilter}]}; with no arguments
        // it carries an empty player name and filter 0.
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id_user", viewModel.token);
        map.put("playername", playerName);
        map.put("filter", roleFilter);
        list.add(map);
        JSONArray array = new JSONArray(list);
        JSONObject object = new JSONObject();
        try {
            object.put("rou654", array);
        } catch (Exception e) {
        }
        object.toString();
        // The response is passed to a TypedResponseHandler built with the view model and 2.
        viewModel.requestHandler.sendRequest(application, object,
                "https://api.service.example/getfollowerdata.php", new TypedResponseHandler(viewModel, 2));

        // Because routes is reused, removing this owner's observers first leaves exactly one
        // FollowObserver on it after repeated resumes.
        viewModel.routes.removeObservers(getViewLifecycleOwner());
        viewModel.routes.observe(getViewLifecycleOwner(), new FollowObserver
                (this,0));



        // observeParametri() makes a new LiveData on each call, so the one observed is kept.
        if (parametriData != null) {
            parametriData.removeObservers(getViewLifecycleOwner());
        }
        // The session repository is cast to ParametriRepository, which throws ClassCastException
        // if it holds another type.
        parametriData = ((ParametriRepository) viewModel.session.repository).observeParametri();
        // Both observers are bound to the view lifecycle, so they are dropped when the view is
        // destroyed.
        parametriData.observe(getViewLifecycleOwner(), new FollowObserver
                (this,1));

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The NavController is found from this fragment's own view, which must sit inside a
        // navigation host.
        bindingHelper = Navigation.findNavController(view);
    }

}
