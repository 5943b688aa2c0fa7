/*
 * Shows a follower list with recording and upload controls. onCreateView finds each required child
 * view, throws with the missing view's resource name if one is absent, builds a DroneBinding, sets
 * two preference flags and hides most empty-state icons. onViewCreated then obtains the view model
 * and navigation controller, and onResume depends on both. Every resume re-subscribes the
 * parameter, message and follower observers, and posts a follower request with the stored token.
 * uploadFollower sends a file and user fields as a multipart POST and shows a toast for each
 * response line; Android refuses network I/O on the main thread, so it must be called from another
 * thread.
 */
package com.branotec.movecoin2.ui;

import app.callbacks.AppViewModel2;
import app.callbacks.DroneClickListener;
import app.callbacks.DroneFragmentObserver;
import app.callbacks.FollowerObserver;

import app.prefs.PreferencesHelper;

import app.views.ViewFinder;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.misc.DispatchHelper;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.CallbackHandler;

import app.tracking2.ParametriRepository;

import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;

import app.layouts.DroneBinding;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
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

import app.adapters.SessionAdapter;

import app.bindings.EmptyStateBinding;

import androidx.navigation.NavController;

import androidx.navigation.Navigation;

public class DroneFragment extends Fragment {
    public MediaRecorder recorder;
    public DroneBinding binding;
    public SharedPreferences prefs;
    public AppViewModel2 viewModel;
    public Locale locale;
    public String username;
    public String token;
    private LifecycleOwner observedOwner;
    public NumberFormat wholeNumberFormat, twoDecimalFormat;
    /**
     * onResume clears this list and then sets it to null on every resume, so any code reading it
     * after a resume has to handle null.
     */
    public List followers = new ArrayList<>();
    public Random random;
    public int retryCount;
    public SessionAdapter droneService;
    public final String alphabet = "ABCDEFGHIJKLMNOP";
    /**
     * Holds the NavController despite its name and stays null until onViewCreated.
     */
    public NavController layoutBinding;
    public String selectedFile = null;

    /**
     * Sends a multipart body of three text parts followed by one file part. Each part opens with
     * "--" plus the boundary, and the body ends with the boundary followed by "--".
     */
    public final void uploadFollower(
            String fileName,
            String friendName)
    {
        String lineEnd = "\r\n";
        String twoHyphens = "--";
        // Has to match the boundary named in the Content-Type header set below, or the server
        // cannot split the parts.
        String boundary = "*****";
        int bytesRead;
        int bytesAvailable;
        int bufferSize;
        // Caps each read at 1 MiB, so a file of any size is streamed without holding all of it in
        // memory.
        int maxBufferSize = 1024*1024;
        byte[] buffer;
        String urlServer = "https://api.backend.example/vocalfollower.php";
        HttpURLConnection connection = null;

        try
        {
            // Opened before any connection exists, so a missing file throws FileNotFoundException,
            // which the IOException catch handles. connection then stays null and the method
            // returns without touching the network.
            FileInputStream fileInputStream = new FileInputStream(new File(fileName));
            URL url = new URL(urlServer);
            connection = (HttpURLConnection) url.openConnection();

            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

            DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());

            // HashMap iteration order is not fixed, so the three text parts can go out in any
            // order; the server tells them apart by their names.
            HashMap<String, String> params = new HashMap<>();

            // The token and username values are the ones loaded in onCreateView.
            params.put("id_user", token);
            params.put("nickname", username);
            params.put("follower", friendName);

            for(Map.Entry<String, String> item : params.entrySet())
            {
                outputStream.writeBytes(twoHyphens + boundary + lineEnd);
                outputStream.writeBytes("Content-Disposition: form-data; name=\"" + item.getKey() + "\"" + lineEnd);
                outputStream.writeBytes(lineEnd);
                outputStream.writeBytes(item.getValue());
                outputStream.writeBytes(lineEnd);
            }

            outputStream.writeBytes(twoHyphens + boundary + lineEnd);
            // The filename is sent as the full path that was passed in, not only its last segment.
            outputStream.writeBytes("Content-Disposition: form-data; name=\"uploadedfile\";filename=\"" + fileName + "\"" + lineEnd);
            outputStream.writeBytes(lineEnd);

            // Read file with the specified buffer size and write to the DataOutputStream
            bytesAvailable = fileInputStream.available();
            // available() reports the bytes left in the file. For a 2.5 MiB file the passes write
            // 1048576, 1048576 and then 524288 bytes; after that available() is 0, the read asks
            // for 0 bytes and returns 0, and the loop ends.
            bufferSize = Math.min(bytesAvailable, maxBufferSize);
            buffer = new byte[bufferSize];
            bytesRead = fileInputStream.read(buffer, 0, bufferSize);

            while(bytesRead > 0)
            {
                // Writes bufferSize bytes, which matches bytesRead as long as the read filled the
                // whole request.
                outputStream.write(buffer, 0, bufferSize);
                bytesAvailable = fileInputStream.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                bytesRead = fileInputStream.read(buffer, 0, bufferSize);
            }

            // This CRLF ends the file part before the closing boundary, which carries the trailing
            // "--".
            outputStream.writeBytes(lineEnd);
            // Send multipart form data necessary after file data
            outputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

            // Response message from the server
            try
            {
                // Sends the request and waits for the status line. The message is dropped, and an
                // IOException is only printed, so the streams below still get closed.
                connection.getResponseMessage();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

            // The output stream is flushed and closed after the response has already been read, so
            // closing it adds nothing to the request that was sent.
            fileInputStream.close();
            outputStream.flush();
            outputStream.close();
        }
        catch (MalformedURLException ex)
        {
            // Each catch reads the message and drops it, so failures are silent. If the connection
            // had been opened before the failure, control still goes on to the response read
            // below.
            ex.getMessage();
        }
        catch (IOException ioe)
        {
            ioe.getMessage();
        }

        // No connection could be opened, so there is no response to read
        if (connection == null)
        {
            return;
        }

        try
        {
            // Each line of the response body shows one toast, on the main thread. An empty body
            // shows none.
            DataInputStream inputStream = new DataInputStream (connection.getInputStream ());
            // Each line read triggers the same toast text; the line's content is never shown.
            String str;

            while ((str = inputStream.readLine()) != null)
            {
                // The toast is posted with runOnUiThread because this method runs off the main
                // thread, and views may only be touched on the main thread.
                getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), getResources().getString(R.string.uplouded), Toast.LENGTH_LONG).show());
            }

            // Only the input stream is closed here. The connection is never disconnected, so it
            // may be kept alive for reuse.
            inputStream.close ();
        }
        catch (IOException ioex)
        {
            ioex.getMessage();
        }
    }

    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_drone, container, false);

        // As in CashOutFragment, id always holds the id of the latest lookup, so it names the
        // missing view if the chain stops early.
        int id = R.id.amount;
        TextView amount = (TextView) ViewFinder.findChildViewById(root, id);

        if (amount != null)
        {
            id = R.id.balance;
            TextView balance = (TextView) ViewFinder.findChildViewById(root, id);

            if (balance != null)
            {
                id = R.id.currency;
                // The currency view must exist, but it is not passed to the binding.
                ImageView currency = (ImageView) ViewFinder.findChildViewById(root, id);

                if (currency != null)
                {
                    // Here the id is a literal number rather than an R.id constant; the error
                    // message still resolves its name through getResourceName.
                    id = 2131362775;
                    ImageView buttonImage = (ImageView) ViewFinder.findChildViewById(root, id);

                    if (buttonImage != null)
                    {
                        id = R.id.duration;
                        TextView duration = (TextView) ViewFinder.findChildViewById(root, id);

                        if (duration != null)
                        {
                            id = R.id.record;
                            ImageView record = (ImageView) ViewFinder.findChildViewById(root, id);

                            if (record != null)
                            {
                                id = R.id.postframe;
                                // postframe is expected to be a ProgressBar; a view of another
                                // type here would throw ClassCastException.
                                ProgressBar progress = (ProgressBar) ViewFinder.findChildViewById(root, id);

                                if (progress != null)
                                {
                                    id = R.id.recycler;
                                    RecyclerView recycler = (RecyclerView) ViewFinder.findChildViewById(root, id);

                                    if (recycler != null)
                                    {
                                        id = R.id.refresha;
                                        ImageView refresha = (ImageView) ViewFinder.findChildViewById(root, id);

                                        if (refresha != null)
                                        {
                                            id = R.id.xr5;
                                            View xr5 = ViewFinder.findChildViewById(root, id);

                                            if (xr5 != null)
                                            {
                                                EmptyStateBinding eb = EmptyStateBinding.bind(xr5);
                                                ConstraintLayout rootView = (ConstraintLayout) root;

                                                // Numbered fields follow constructor order after the
                                                // root: thirdView is buttonImage, seventhView the
                                                // recycler, eighthView refresha and ninthView the
                                                // empty-state binding, matching the casts below.
                                                binding = new DroneBinding(
                                                        rootView,
                                                        amount,
                                                        balance,
                                                        buttonImage,
                                                        duration,
                                                        record,
                                                        progress,
                                                        recycler,
                                                        refresha,
                                                        eb
                                                );

                                                prefs = PreferencesHelper.getPreferences(getActivity());

                                                // Any orientation other than portrait hides the
                                                // status bar. The cast assumes the host activity is
                                                // MainActivity, and onResume repeats this so it
                                                // applies again whenever the fragment returns.
                                                if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
                                                {
                                                    ((MainActivity) getActivity()).getWindow().getDecorView().setSystemUiVisibility(
                                                            View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                                                    );
                                                }

                                                token = prefs.getString("token", "");
                                                // username and token are the values that
                                                // uploadFollower sends as form fields.
                                                username = prefs.getString("username", "");
                                                prefs.getString("username", "");

                                                // These five formats use the default locale and are
                                                // only local, so none of them outlives this method.
                                                SimpleDateFormat simpleFormatterdate = new SimpleDateFormat("dd MMM HH:mm");
                                                SimpleDateFormat simpleFormatterdatelong = new SimpleDateFormat("HH:mm:ss");
                                                SimpleDateFormat simpleFormatterdateshort = new SimpleDateFormat("dd");
                                                SimpleDateFormat simpleFormatterdatemedium = new SimpleDateFormat("dd MMM");
                                                SimpleDateFormat indiangerm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                                                locale = Locale.ITALY;

                                                // Each editor stores one flag with apply, which
                                                // writes to disk asynchronously. Every view creation
                                                // sets both vocalfriends and vocalall back to true.
                                                SharedPreferences.Editor editor = prefs.edit();
                                                editor.putBoolean("vocalfriends", true);
                                                editor.apply();

                                                SharedPreferences.Editor editor2 = prefs.edit();
                                                editor2.putBoolean("vocalall", true);
                                                editor2.apply();

                                                // Same Italian-locale formats as in CashOutFragment,
                                                // with exactly 0 and 2 fraction digits.
                                                wholeNumberFormat = NumberFormat.getInstance(locale);
                                                wholeNumberFormat.setMaximumFractionDigits(0);
                                                wholeNumberFormat.setMinimumFractionDigits(0);

                                                twoDecimalFormat = NumberFormat.getInstance(locale);
                                                twoDecimalFormat.setMaximumFractionDigits(2);
                                                twoDecimalFormat.setMinimumFractionDigits(2);

                                                ((ImageView) ((EmptyStateBinding) binding.ninthView).mainButton).setImageResource(R.drawable.cambia);
                                                ((ImageView) ((EmptyStateBinding) binding.ninthView).thirdIcon).setVisibility(View.GONE);

                                                ((ImageView) ((EmptyStateBinding) binding.ninthView).mainButton).setOnClickListener(new DroneClickListener(this, 0));

                                                ((ImageView) ((EmptyStateBinding) binding.ninthView).sideButton).setOnClickListener(new DroneClickListener(this, 1));

                                                ((ImageView) binding.eighthView).setOnClickListener(new DroneClickListener(this, 2));

                                                ((ImageView) binding.thirdView).setOnClickListener(new DroneClickListener(this, 3));

                                                ((ImageView) ((EmptyStateBinding) binding.ninthView).thirdIcon).setVisibility(View.GONE);
                                                ((ImageView) ((EmptyStateBinding) binding.ninthView).fourthIcon).setVisibility(View.GONE);
                                                ((ImageView) ((EmptyStateBinding) binding.ninthView).secondIcon).setVisibility(View.GONE);
                                                ((ImageView) ((EmptyStateBinding) binding.ninthView).thirdIcon).setVisibility(View.GONE);
                                                ((ImageView) ((EmptyStateBinding) binding.ninthView).firstIcon).setVisibility(View.GONE);

                                                // Reached only when every lookup has returned a
                                                // view.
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

        // The chain stops at the first null, so id is the id of that missing view.
        String missingId = root.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @Override
    public final void onResume()
    {
        super.onResume();

        // Applied again here because a resumed window may show its status bar again while in
        // landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
        {
            ((MainActivity) getActivity()).getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
            );
        }

        // True only when the view lifecycle owner has changed since the last resume, which means a
        // new view was created.
        boolean firstResume = observedOwner != getViewLifecycleOwner();
        observedOwner = getViewLifecycleOwner();
        // The parameter stream is reached through locationHelper on the view model set in
        // onViewCreated, and it is subscribed once per view.
        if (firstResume) ((ParametriRepository) this.viewModel.locationHelper.dataSource).observeParametri().observe(getViewLifecycleOwner(), new DroneFragmentObserver(this, 0));
        // Observers use the view lifecycle, so they are removed in onDestroyView. The one from the
        // last resume goes first, so a resume adds no second one.
        viewModel.messageLiveData.removeObservers(getViewLifecycleOwner());
        viewModel.messageLiveData.observe(getViewLifecycleOwner(), new FollowerObserver(this));

        if (followers != null)
        {
            // Clearing before nulling also empties the list for any other holder of the same
            // reference.
            followers.clear();
        }

        followers = null;

        // Request the follower list for the current user
        AppViewModel2 model = this.viewModel;
        // The live data is created lazily. requestHelper is created only in that same first
        // branch, so an existing followersLiveData leaves requestHelper unchecked.
        MutableLiveData followersData = model.followersLiveData;
        Application application = model.application;

        if (followersData == null)
        {
            model.followersLiveData = new MutableLiveData<>();

            if (model.requestHelper == null)
            {
                model.requestHelper = new CallbackHandler(application);
            }
        }

        // The token is read again from application preferences on each resume, so a token changed
        // since creation is the one used.
        model.token = PreferencesHelper.getPreferences(application).getString("token", "");

        // The body is a JSON object with one key whose value is an array of one object holding
        // id_user and an empty filter. org.json wraps each Map in the list as a JSONObject.
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("id_user", model.token);
        map.put("filter", "");
        list.add(map);

        JSONArray array = new JSONArray(list);
        JSONObject request = new JSONObject();

        try
        {
            // If put throws, the exception is swallowed and the still-empty object is posted.
            request.put("rou654", array);
        }
        catch (Exception e)
        {
        }

        request.toString();

        // The request gets the application context and a DispatchHelper built from the model with
        // index 1.
        model.requestHelper.post(application, request, "https://api.backend.example/getfollowerdata_new3.php", new DispatchHelper(model, 1));

        model.followersLiveData.removeObservers(getViewLifecycleOwner());
        // Same remove-then-observe pattern as messageLiveData; index 1 marks the follower data,
        // while the parameter observer uses index 0.
        model.followersLiveData.observe(getViewLifecycleOwner(), new DroneFragmentObserver(this, 1));
    }
    @Override
    public final void onDestroyView()
    {
        ((RecyclerView) binding.seventhView).setAdapter(null);
        // The adapter is detached and binding is cleared before super, so the RecyclerView and its
        // views can be released. Any callback that touches binding after this point would find it
        // null.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState)
    {
        // Created here rather than in onCreateView, but onResume always runs after onViewCreated,
        // so it always sees this instance. Scoping to the fragment keeps the model across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(AppViewModel2.class);
        // Throws IllegalStateException if the view is not inside a NavHost.
        layoutBinding = Navigation.findNavController(view);
    }
}
