package com.branotec.movecoin2.ui;

import static com.branotec.movecoin2.AppTestSupport.loggedInUser;
import static com.branotec.movecoin2.AppTestSupport.post;
import static com.branotec.movecoin2.AppTestSupport.startApp;
import static com.branotec.movecoin2.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.EditText;
import androidx.navigation.fragment.NavHostFragment;
import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChatnewFragmentTest {

    /** Opens the chat with a user as the map's follower dialog does. */
    private static ChatnewFragment openChat(MainActivity main, String with) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Bundle args = new Bundle();
        args.putString("chat_user", with);
        args.putString("chat_team", "");
        args.putInt("chat_idteam", -1);
        args.putInt("chat_idruolo", -1);
        host.getNavController().navigate(R.id.chatuser, args);
        ShadowLooper.idleMainLooper();
        return (ChatnewFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void send(ChatnewFragment chat, String text) {
        ((EditText) chat.binding.messageInput).setText(text);
        chat.binding.sendButton.performClick();
    }

    @Test
    public void aSentTextComesBackAsARowAndTheFirstOneIsRecorded() throws Exception {
        int friend = loggedInUser("chBruno");
        loggedInUser("chAnna");
        ChatnewFragment chat = openChat(startApp(), "chBruno");
        assertEquals("chBruno", chat.binding.titleView.getText().toString());
        assertEquals("observable-chAnnachBruno", chat.channelName);
        waitFor("the chat room joined", () -> chat.socketClient.rooms.contains(chat.channelName));

        send(chat, "ciao Bruno");
        waitFor("the row of the sent text", () -> chat.messages.size() == 1);
        assertEquals("ciao Bruno", chat.messages.get(0).text);
        assertEquals("", ((EditText) chat.binding.messageInput).getText().toString());
        send(chat, "ci sei?");
        waitFor("the second row", () -> chat.messages.size() == 2);

        // insertchat goes once: the friend's notifications hold one chat from Anna
        JSONArray noti = post("https://api.server.example/getnotifications.php", "send665", new JSONObject()
                .put("id_user", friend).put("search", "").put("friend", "")).getJSONArray("noti");
        assertEquals(1, noti.length());
        assertEquals(1, noti.getJSONObject(0).getInt("mediatype"));
        assertEquals("chAnna", noti.getJSONObject(0).getString("follower"));
    }
}
