/*
 * Handles incoming Firebase Cloud Messaging pushes. onMessageReceived reads the JSON text stored
 * under the "data" key of the message map, parses its "payload" object and reacts to each field it
 * recognises. A "vocal" field streams audio through a MediaPlayer, depending on two stored
 * preferences. The "shareloc", "salary", "type" and "inteam" fields each build a prefixed string
 * or a set of ids and call showNotification with a numeric type code. showNotification turns that
 * code into an Intent, a text and an action label, and posts the result under one fixed
 * notification id.
 */
package com.branotec.movecoin2.services;

import app.prefs.PreferencesHelper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat;

import app.accessibility.NotificationHelper;

import com.google.firebase.messaging.RemoteMessage;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import app.adapters.PlayerPreparedListener;

import com.branotec.movecoin2.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

public class FbMessagingService extends FirebaseMessagingService {

    /**
     * All three fields are reassigned at the start of every onMessageReceived call;
     * showNotification looks up its own local NotificationManager instead of using this field.
     */
    public SharedPreferences preferences;
    public NumberFormat numberFormat;
    public NotificationManager notificationManager;


    /**
     * Payload fields are checked in a fixed order: vocal, shareloc, salary, type, inteam. One
     * message can carry several of them, and each one posts its own notification. Because
     * showNotification uses a single notification id, the last one posted is the one left on
     * screen.
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        String data = "";
        double wallet = 0;
        String bid = "";
        String playername = "";
        String oldbuyerplayer = "";
        String buyerplayer = "";
        String cardnumber = "";
        double salary = 0;
        int vocalfriend = 0;
        String shareloc = "";
        String from = "";
        String team = "";


        preferences = PreferencesHelper.getPreferences(getApplicationContext());

        String title;
        String body;
        String name;

        // Italian separators with exactly one fraction digit, so 1500.0 formats as "1.500,0" and
        // 12.34 as "12,3".
        numberFormat = NumberFormat.getInstance(Locale.ITALY);
        numberFormat.setMaximumFractionDigits (1);
        numberFormat.setMinimumFractionDigits (1);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Notification channels exist only from Android 8.0 (API 26). Creating a channel whose id
        // already exists does not add a second one, so this can run on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = NotificationHelper.createChannel();
            NotificationHelper.setAttentionDescription(channel);
            NotificationHelper.createLights(channel);
            NotificationHelper.setLightColorRed(channel);
            NotificationHelper.createVibration(channel);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        int idchamp=0;
        int idTable = 0;
        JSONObject jObject;
        try {
           // getData() is a string-to-string map, and its "data" entry is itself JSON text that is
           // parsed a second time to reach "payload". A missing "data" or "payload" key throws and
           // jumps to the outer catch, so nothing in that message is handled.
           jObject = new JSONObject(remoteMessage.getData());
            Objects.toString(remoteMessage.getData());
            data = jObject.getString("data");
            boolean vocalall = preferences.getBoolean("vocalall", false);
            boolean vocalfriends = preferences.getBoolean("vocalfriends", false);
            jObject = new JSONObject(data);
            JSONObject payload = jObject.getJSONObject("payload");

            if(!payload.isNull("vocal")) {
                if(!payload.isNull("vocalfriend")) {
                    vocalfriend = payload.getInt("vocalfriend");
                }
                // With vocalall on, every voice message plays and the listener gets 2. With only
                // vocalfriends on, it plays only when the payload sets vocalfriend to 1, and the
                // listener gets 1. Example: vocalall false, vocalfriends true and no vocalfriend
                // key leaves vocalfriend at 0, so nothing plays.
                if (vocalall || vocalfriends) {
                    MediaPlayer player;
                    if (!vocalall && vocalfriends && vocalfriend == 1) {

                        player = new MediaPlayer();
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            player.setDataSource(payload.getString("vocal"));
                            // prepareAsync returns at once, and PlayerPreparedListener receives
                            // the player when the stream at the "vocal" URL is ready. An
                            // IOException from setDataSource is only logged; the listener is
                            // attached either way.
                            player.prepareAsync();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        PlayerPreparedListener playerPreparedListener = new PlayerPreparedListener(1);
                        player.setOnPreparedListener(playerPreparedListener);
                    } else if (vocalall) {

                        player = new MediaPlayer();
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            player.setDataSource(payload.getString("vocal"));
                            player.prepareAsync();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        PlayerPreparedListener playerPreparedListener = new PlayerPreparedListener(2);
                        player.setOnPreparedListener(playerPreparedListener);
                    }
                }
            }

            // showNotification cuts the text at the first colon, which here is the prefix's own
            // colon. A value that contains colons therefore survives whole: "a:b" becomes
            // "45879:a:b" and is shown as "a:b".
            if(!payload.isNull("shareloc")) {
                title = getApplicationContext().getResources().getString(2132018825);
                body = getApplicationContext().getResources().getString(2132018564);
                shareloc = "45879:".concat(payload.getString("shareloc"));
                showNotification(0 ,0,1,title, shareloc, body);
            }
            // The amount passes through float to match the putFloat preference. Example: 12.34 is
            // stored as 12.34f, and the text after the prefix reads body + " 12,3 SATORI".
            if(!payload.isNull("salary")) {
                title = getApplicationContext().getResources().getString(2132018824);
                body = getApplicationContext().getResources().getString(2132018563);
                salary = (float) payload.getDouble("salary");
                shareloc = "1748sa:".concat(body).concat(" ").concat(numberFormat.format(salary).concat(" SATORI"));
                SharedPreferences.Editor editor = preferences.edit();
                editor.putFloat("salary", (float) salary);
                editor.apply();
                showNotification(0, 0,4,title, shareloc, body);
            }
            // idchamp and idTable stay 0 when absent. Payload type 3 maps to showNotification type
            // 2, payload type 2 maps to type 3, and any other type posts nothing. A missing key in
            // either branch throws, which skips the "inteam" check as well.
            if(!payload.isNull("type")) {
                int type = payload.getInt("type");
                if(!payload.isNull("idchamp")) {
                    idchamp = payload.getInt("idchamp");
                }
                if(!payload.isNull("idTable")) {
                    idTable = payload.getInt("idTable");
                }

                if (type == 3) {

                    bid = payload.getString("bid");

                    playername = payload.getString("player");

                    payload.getString("id_player");

                    oldbuyerplayer = payload.getString("oldbuyer");

                    buyerplayer = payload.getString("id_buyer");

                    showNotification(idchamp ,idTable,2,playername, bid, "");
                } else if (type == 2) {
                    title = getApplicationContext().getResources().getString(2132018824);
                    name = getApplicationContext().getResources().getString(2132018562);
                    data = "164lo:".concat(name).concat(": ").concat(shareloc);

                    bid = payload.getString("bid");

                    wallet = payload.getDouble("wallet");

                    playername = payload.getString("player");

                    payload.getString("id_player");

                    oldbuyerplayer = payload.getString("oldbuyer");

                    buyerplayer = payload.getString("id_buyer");

                    cardnumber = payload.getString("cardnumber");
                    // showNotification shows the player name as the text, takes its title from
                    // resources and puts idchamp and idTable into the Intent extras.
                    showNotification(idchamp ,idTable,3,playername, bid, name);
                }

            }
            // The sender goes after the prefix and the team name travels as body. showNotification
            // type 5 then joins the sender, a resource string and the team with single spaces.
            if(!payload.isNull("inteam")) {
                title = getApplicationContext().getResources().getString(2132018825);
                name = getApplicationContext().getResources().getString(2132018565);
                from = payload.getString("from");
                team = payload.getString("team");
                name = name.concat(team);
                shareloc = "72489:".concat(from);
                showNotification(0, 0,5,title, shareloc, team);
            }

        }
        catch (Exception e) {
            try {
                jObject = new JSONObject(remoteMessage.getData());
            }
            catch (Exception ignored) {
            }
        }
    }
    /**
     * Types 1 (location share), 3 (auction), 4 (salary) and 5 (team) open MainActivity with
     * extras. Any other value, such as 0, becomes a broadcast to MyNewsReceiver with action
     * "News.upd" and an empty title and text.
     */
    public final void showNotification(int idChampionship, int idTable, int type, String title, String dataString, String  body){
        String herestring="";
        String actionLabel = "";
        Intent intent;

        if (type == 2) {
            // Type 2 shows no notification
            dataString.substring(dataString.indexOf(":") + 1);
            return;
        } else if (type == 1) {
            // Keeps what follows the first colon. Without a colon, indexOf gives -1 and
            // substring(0) keeps the whole string.
            herestring = dataString.substring(dataString.indexOf(":") + 1);
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("shareloc", "follower.from");
        }  else if (type == 5) {
            herestring = dataString.substring(dataString.indexOf(":") + 1);

            herestring = herestring.concat(" ").concat(getApplicationContext().getResources().getString(2132018565));
            herestring = herestring.concat(" ").concat(body);
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("shareloc", "follower.from");
        } else if (type == 3) {
            actionLabel = getString(2132018297);
            intent = new Intent(this, MainActivity.class);
            // Extras start from an empty Bundle, and the ids are stored as strings, so
            // idChampionship 12 travels as "12".
            intent.replaceExtras(new Bundle());
            intent.putExtra("Auction", title);
            intent.putExtra("idChamp", String.valueOf(idChampionship));
            intent.putExtra("idTable", String.valueOf(idTable));

            herestring = title;
            title = getApplicationContext().getResources().getString(2132018562);
        } else if (type == 4) {
            herestring = dataString.substring(dataString.indexOf(":") + 1);
            actionLabel = getString(2132018298);
            intent = new Intent(this, MainActivity.class);
            intent.replaceExtras(new Bundle());
            intent.putExtra("Salary", title);

        } else {
            intent = new Intent(this, MyNewsReceiver.class);
            intent.setAction("News.upd");
            herestring = "";
            title = "";
        }
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is reused and
        // receives the Intent through onNewIntent; activities above it are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // A fixed request code with FLAG_UPDATE_CURRENT makes every notification for the same
        // target and action share one PendingIntent, whose extras are overwritten by the newest
        // call.
        int requestID = 0;
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        int mutabilityFlag = 0;
        // From Android 12 (API 31) a mutability flag is required. Here the PendingIntent is
        // mutable on 12 and later and immutable on earlier versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mutabilityFlag = PendingIntent.FLAG_MUTABLE;
        } else {
            mutabilityFlag = PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestID, intent, flags | mutabilityFlag);
        // The Intent(Context, Class) constructor sets the component on every branch. For the
        // MyNewsReceiver branch the activity PendingIntent is replaced by a broadcast one.
        if (intent.getComponent().getClassName().equals(MyNewsReceiver.class.getName())) {
            pendingIntent = PendingIntent.getBroadcast(this, requestID, intent, flags | mutabilityFlag);
        }
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "channel_02");
        // One constant id means a new notification replaces the one already shown instead of
        // stacking.
        int notificationId = 4458788;
        notificationBuilder.setSmallIcon(2131231999);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(herestring);
        // The PendingIntent is attached only as an action button, and no content intent is set.
        // For types 1 and 5 and the default branch, the button label stays empty.
        notificationBuilder.addAction(new NotificationCompat.Action(2131231614, actionLabel, pendingIntent));
        notificationBuilder.setAutoCancel(true);
        // The sound set here applies only below Android 8.0; from 8.0 the channel's settings
        // decide.
        notificationBuilder.setSound(sound);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

}
