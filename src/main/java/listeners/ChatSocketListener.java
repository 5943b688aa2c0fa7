package listeners;

import app.actions.ChatAction;
import app.callbacks.AddMessageTask;
import app.callbacks.DownloadItem;
import app.callbacks.TracksResponseListener;
import app.tracking2.AppLog;
import app.tracking2.ParametriRepository;

import com.branotec.movecoin2.ui.ChatnewFragment;

import org.json.JSONObject;

/**
 * Listener of the chat screen's client (ParametriRepository). When the chat host has answered the
 * handshake it joins the screen's channel; every line published there, "name^!text", becomes a row
 * of the chat list (the sender's own lines come back the same way).
 */
public final class ChatSocketListener {
    public final ChatnewFragment fragment;

    public ChatSocketListener(ChatnewFragment fragment) {
        this.fragment = fragment;
    }

    public void onOpen() {
        ParametriRepository client = this.fragment.socketClient;
        client.rooms.add(this.fragment.channelName);
        client.uploadJson(new ChatAction(1, this.fragment.channelName, null));
    }

    public void onMessage(String room, JSONObject message) {
        String line = message.optString("message");
        int separator = line.indexOf("^!");
        String name = separator < 0 ? "" : line.substring(0, separator);
        String text = separator < 0 ? line : line.substring(separator + 2);
        TracksResponseListener details = new TracksResponseListener();
        JSONObject member = message.optJSONObject("member");
        JSONObject clientData = member == null ? null : member.optJSONObject("clientData");
        details.mobility = clientData == null ? "#082158" : clientData.optString("color", "#082158");
        details.editor = name;
        details.time = message.optLong("timestamp", System.currentTimeMillis() / 1000);
        // A line of the other side shows its sender's name.
        DownloadItem item = new DownloadItem(text, details, !name.equals(this.fragment.username), 0, 0, 0);
        this.fragment.requireActivity().runOnUiThread(new AddMessageTask(this.fragment, item));
    }

    public void onFailure(Throwable t) {
        AppLog.log("sochat1", 6, "chat connection failed: " + t);
    }
}
