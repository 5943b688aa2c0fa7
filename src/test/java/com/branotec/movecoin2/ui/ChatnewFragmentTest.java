/*
 * Robolectric tests of the one-to-one chat screen. Each test logs users in, starts MainActivity
 * and pushes the chat destination with the same bundle the follower dialog builds. It then drives
 * the text input, the send button or the microphone button and waits for rows in the fragment's
 * message list. Server state is then read back with direct posts. The last loggedInUser call
 * decides who runs the app: the voice test switches user by rewriting username, id, token and
 * bearer in the preferences before starting a second activity.
 */
package com.branotec.movecoin2.ui;

import static com.branotec.movecoin2.AppTestSupport.loggedInUser;
import static com.branotec.movecoin2.AppTestSupport.post;
import static com.branotec.movecoin2.AppTestSupport.startApp;
import static com.branotec.movecoin2.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import androidx.navigation.fragment.NavHostFragment;
import app.prefs.PreferencesHelper;
import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatnewFragmentTest {


    /** Opens the chat with a user as the map's follower dialog does. */
    private static ChatnewFragment openChat(MainActivity main, String with) {
        // The fragment is reached through the nav host's own controller, so its arguments arrive
        // as they would in the app. The team fields get an empty string and -1, and only chat_user
        // names the other party.
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Bundle args = new Bundle();
        args.putString("chat_user", with);
        args.putString("chat_team", "");
        args.putInt("chat_idteam", -1);
        args.putInt("chat_idruolo", -1);
        host.getNavController().navigate(R.id.chatuser, args);
        // Idling the main looper runs the pending navigation, so getPrimaryNavigationFragment
        // returns the chat and not the previous screen.
        ShadowLooper.idleMainLooper();
        return (ChatnewFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * The fragment reads the input when the click happens, so the text must be set first.
     */
    private static void send(ChatnewFragment chat, String text) {
        ((EditText) chat.binding.messageInput).setText(text);
        chat.binding.sendButton.performClick();
    }

    @Test
    public void aSentTextComesBackAsARowAndTheFirstOneIsRecorded() throws Exception {
        // The friend is logged in first and the sender last, so the app starts as chAnna.
        int friend = loggedInUser("chBruno");
        loggedInUser("chAnna");
        ChatnewFragment chat = openChat(startApp(), "chBruno");
        assertEquals("chBruno", chat.binding.titleView.getText().toString());
        // The channel name is the fixed prefix followed by the sender's name, then the
        // recipient's: chAnna then chBruno.
        assertEquals("observable-chAnnachBruno", chat.channelName);
        // Sending starts only after the socket client lists this channel among its rooms.
        waitFor("the chat room joined", () -> chat.socketClient.rooms.contains(chat.channelName));

        send(chat, "ciao Bruno");
        waitFor("the row of the sent text", () -> chat.messages.size() == 1);
        assertEquals("ciao Bruno", chat.messages.get(0).text);
        // Each send empties the input field.
        assertEquals("", ((EditText) chat.binding.messageInput).getText().toString());
        send(chat, "ci sei?");
        waitFor("the second row", () -> chat.messages.size() == 2);

        // insertchat goes once: the friend's notifications hold one chat from Anna
        JSONArray noti = post("https://api.server.example/getnotifications.php", "send665", new JSONObject()
                .put("id_user", friend).put("search", "").put("friend", "")).getJSONArray("noti");
        // Two messages were sent but only one notification exists, so only the first message of
        // the chat records one.
        assertEquals(1, noti.length());
        // The notification has mediatype 1 and names the sender, not the recipient, as follower.
        assertEquals(1, noti.getJSONObject(0).getInt("mediatype"));
        assertEquals("chAnna", noti.getJSONObject(0).getString("follower"));
    }

    @Test
    public void aVoiceNoteRecordedInTheChatIsListedWhenTheFriendOpensTheChat() throws Exception {
        int to = loggedInUser("chVoiceTo");
        SharedPreferences prefs = PreferencesHelper.getPreferences(RuntimeEnvironment.getApplication());
        // The recipient's bearer is read now because the next loggedInUser call overwrites it, and
        // the switch back to the recipient below needs it.
        String toBearer = prefs.getString("bearer", "");
        loggedInUser("chVoiceFrom");
        MainActivity main = startApp();
        // Storage and audio permissions are granted before the chat opens, so the mic button can
        // start recording.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ChatnewFragment chat = openChat(main, "chVoiceTo");

        // The first click starts recording, which the toast confirms. The second click below stops
        // it and sends the file at recordFile.
        chat.binding.micButton.performClick();
        assertEquals("Recording started", ShadowToast.getTextOfLatestToast());
        // what the microphone wrote (the recorder of the test host writes nothing)
        Files.write(chat.recordFile.toPath(), "#!AMR note".getBytes(StandardCharsets.US_ASCII));
        chat.binding.micButton.performClick();
        waitFor("the row of the sent note", () -> chat.messages.size() == 1);
        // The sent note's row has type 1; the friend's row must have the same type.
        assertEquals(1, chat.messages.get(0).type);

        // the friend opens the chat: the note comes with the notifications
        prefs.edit().putString("username", "chVoiceTo").putInt("Dbid_user", to).putString("token", String.valueOf(to))
                .putString("bearer", toBearer).commit();
        // A second MainActivity starts with the rewritten preferences, so the chat opens as the
        // recipient, with the sender as the other user.
        ChatnewFragment other = openChat(startApp(), "chVoiceFrom");
        waitFor("the note in the friend's chat", () -> other.messages.size() == 1);
        assertEquals(1, other.messages.get(0).type);
        // The row text is the uploaded file's address, ending with the vocalfollowers folder and
        // the file name the sender's fragment chose. The text itself is the failure message, so a
        // mismatch shows the actual value.
        assertTrue(other.messages.get(0).text, other.messages.get(0).text.endsWith("/vocalfollowers/" + chat.fileName));
    }
}
