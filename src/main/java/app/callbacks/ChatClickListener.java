/*
 * One click handler serves several chat-screen controls, chosen by the mode passed in. Mode 0
 * navigates up, mode 1 toggles voice recording on the mic button, mode 2 sends the typed text, and
 * any other mode toggles the main drawer. All state lives on the shared ChatnewFragment, so the
 * mic toggle relies on the button's tag and the recorder persisting between the start and stop
 * clicks. Stopping a recording hands the upload to an UploadTask on a new background
 * HandlerThread. A text send made while loaded is false also queues a chat-insert request.
 */
package app.callbacks;

import android.app.Application;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import app.actions.ChatAction;
import androidx.core.app.ActivityCompat;
import app.repository.PremiRepository;
import app.dialog.CallbackHandler;
import app.dispatch2.TaggedHandler;
import app.listeners.ClusterResponseListener;
import androidx.core.content.ContextCompat;
import app.tracking2.ParametriRepository;

import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.ui.ChatnewFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChatClickListener implements android.view.View.OnClickListener {
    /**
     * Fixed at construction, this selects the switch branch in onClick; every value above 2
     * reaches the drawer branch.
     */
    public final int mode;
    public final ChatnewFragment fragment;

    public ChatClickListener(com.branotec.movecoin2.ui.ChatnewFragment chatnewFragment, int i) {
        this.mode = i;
        this.fragment = chatnewFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0 -> this.fragment.session.navigateUp();
            case 1 -> {
                ChatnewFragment chatnewFragment = this.fragment;
                // The tag acts as the mic state: "0" means idle, so this click starts a recording,
                // and anything else is treated as recording, so the click stops it.
                if (((ImageView) chatnewFragment.binding.micButton).getTag().equals("0")) {
                    ((ImageView) chatnewFragment.binding.micButton).setImageResource(2131231671);
                    int checkSelfPermission = ContextCompat.checkSelfPermission(chatnewFragment.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
                    int checkSelfPermission2 = ContextCompat.checkSelfPermission(chatnewFragment.getContext(), "android.permission.RECORD_AUDIO");
                    // A result of 0 is the granted value, so recording starts only when both
                    // storage and audio permissions are held; otherwise both are requested with
                    // request code 1.
                    if (checkSelfPermission == 0 && checkSelfPermission2 == 0) {
                        StringBuilder builder = new StringBuilder();
                        chatnewFragment.random = new Random();
                        // random prefix for the recording's file name
                        StringBuilder builder1 = new StringBuilder(5);
                        // Picks five random characters from fullName, with repeats allowed; an
                        // empty fullName makes nextInt(0) throw. For fullName "Ann" a result could
                        // be "nAnAn", giving the file name "nAnAnRec.3gp".
                        for (int i = 0; i < 5; i++) {
                            Random random = chatnewFragment.random;
                            String s = chatnewFragment.fullName;
                            builder1.append(s.charAt(random.nextInt(s.length())));
                        }
                        chatnewFragment.recordName = builder1.toString();
                        chatnewFragment.fileName = builder.append(builder1.toString()).append("Rec.3gp").toString();
                        Context context = chatnewFragment.getContext();
                        String s = context.getFilesDir() + "/VocalMessage";
                        File file = new File(s);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        String s1 = context.getFilesDir() + "/VocalMessage/" + chatnewFragment.fileName;
                        chatnewFragment.recordFile = new File(s1);
                        chatnewFragment.recorder = new MediaRecorder();
                        // Each 1 is the platform constant for the microphone source, the 3GP
                        // container and the AMR narrowband encoder, which matches the .3gp file
                        // name.
                        chatnewFragment.recorder.setAudioSource(1);
                        chatnewFragment.recorder.setOutputFormat(1);
                        chatnewFragment.recorder.setAudioEncoder(1);
                        chatnewFragment.recorder.setOutputFile(chatnewFragment.recordFile.getAbsolutePath());
                        // prepare must come before start. If either throws, the trace is printed,
                        // recordStartMillis keeps its earlier value and the toast below still
                        // shows.
                        try {
                            chatnewFragment.recorder.prepare();
                            chatnewFragment.recorder.start();
                            chatnewFragment.recordStartMillis = System.currentTimeMillis();
                        } catch (IllegalStateException | IOException e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(chatnewFragment.getActivity(), "Recording started", 1).show();
                    } else {
                        // Requesting permissions does not start a recording, but the tag is still
                        // set to "1" below, so the next click runs the stop branch.
                        ActivityCompat.requestPermissions(chatnewFragment.getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"}, 1);
                    }
                    ((ImageView) chatnewFragment.binding.micButton).setTag("1");
                } else {
                    ((ImageView) chatnewFragment.binding.micButton).setImageResource(2131231639);
                    ((ImageView) chatnewFragment.binding.micButton).setTag("0");
                    // An empty chat user (a team chat) falls back to the team name.
                    String s = chatnewFragment.chatUser.length() > 0 ? chatnewFragment.chatUser : chatnewFragment.teamName;
                    // When recorder is null the click only resets the button; otherwise the
                    // recorder is stopped, released and its file uploaded.
                    MediaRecorder recorder = chatnewFragment.recorder;
                    if (recorder != null) {
                        try {
                            // MediaRecorder.stop throws a RuntimeException when no valid audio was
                            // captured, such as a stop right after start; swallowing it lets
                            // release and the upload still run.
                            recorder.stop();
                        } catch (RuntimeException e) {
                        }
                        chatnewFragment.recorder.release();
                        // A fresh HandlerThread and Handler are made on every stop, and the
                        // UploadTask runs there, off the UI thread, with the chat target s.
                        HandlerThread thread = new HandlerThread("URLConnection");
                        thread.start();
                        Looper looper = thread.getLooper();
                        new Handler(looper).post(new UploadTask(0, chatnewFragment, s));
                    }
                }
            }
            case 2 -> {
                ChatnewFragment chatnewFragment = this.fragment;
                ((ImageButton) chatnewFragment.binding.sendButton).setVisibility(android.view.View.GONE);
                ((ImageView) chatnewFragment.binding.micButton).setVisibility(android.view.View.VISIBLE);
                String str;
                if (chatnewFragment.username.concat("^!").concat(((EditText) chatnewFragment.binding.messageInput).getText().toString()).length() > 0) {
                    ParametriRepository parametriRepository = chatnewFragment.socketClient;
                    parametriRepository.getClass();
                    // The message goes out over socketClient as username, then the "^!" separator,
                    // then the text, so "bob" typing "hi" sends "bob^!hi" to channelName.
                    parametriRepository.uploadJson(new ChatAction(3, chatnewFragment.channelName, chatnewFragment.username.concat("^!").concat(((EditText) chatnewFragment.binding.messageInput).getText().toString())));
                    ((EditText) chatnewFragment.binding.messageInput).getText().clear();
                    // loaded guards the one-time insert request. It is set as soon as the request
                    // is queued, without waiting for a response, so later sends skip this block.
                    if (!chatnewFragment.loaded) {
                        str = chatnewFragment.channelName;
                        str = str.substring(str.indexOf("vable-") + 6);
                        TrackViewModel2 viewModel = chatnewFragment.viewModel;
                        // token must hold a decimal integer, or parseInt throws
                        // NumberFormatException.
                        int parseInt = Integer.parseInt(chatnewFragment.token);
                        String str2 = chatnewFragment.username;
                        String str3 = chatnewFragment.chatTarget;
                        int i = chatnewFragment.teamId;
                        String str4 = chatnewFragment.channelName;
                        PremiRepository premiRepository = viewModel.repository;
                        Application application = premiRepository.context;
                        // A new CallbackHandler replaces the repository's requestHelper on each
                        // pass here, and the request below is queued through it.
                        premiRepository.requestHelper = new CallbackHandler(application);
                        ArrayList arrayList = new ArrayList();
                        HashMap hashMap = new HashMap();
                        hashMap.put("id_user", parseInt);
                        hashMap.put("username", str2);
                        hashMap.put("friend", str3);
                        hashMap.put("id_team", i);
                        hashMap.put("tableroom", str4);
                        hashMap.put("tipo", 0);
                        arrayList.add(hashMap);
                        JSONArray jSONArray = new JSONArray(arrayList);
                        JSONObject jSONObject = new JSONObject();
                        try {
                            // The single map becomes a one-element JSON array stored under
                            // "rou654", which is the body the chat-insert endpoint receives.
                            jSONObject.put("rou654", jSONArray);
                        } catch (Exception e) {
                        }
                        jSONObject.toString();
                        ClusterResponseListener listener = new TaggedHandler(premiRepository, 18);
                        premiRepository.requestHelper.enqueueBearerRequest(application, jSONObject, "https://api.backend.example/insertchat.php", listener);
                        chatnewFragment.loaded = true;
                        break;
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            }
            // The host activity must be MainActivity, or this cast fails.
            default -> ((MainActivity) this.fragment.getActivity()).toggleDrawer();
        }
    }
}
