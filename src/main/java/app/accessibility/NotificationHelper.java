package app.accessibility;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;

/**
 * Notification channel and receiver calls of the newer platform versions (channels from Android 8,
 * receiver export flags from Android 13), kept out of the callers, which check the version first.
 * "channel_02" carries the push notifications (FbMessagingService), "channel_01" the location
 * service and "bethetrace" the recording notification (LocationUpdatesService).
 */
public final class NotificationHelper {

    private NotificationHelper() {
    }

    public static NotificationChannel createChannel() {
        return new NotificationChannel("channel_02", "Notifications", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void setAttentionDescription(NotificationChannel channel) {
        channel.setDescription("News, followers and wallet messages");
    }

    public static void createLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void setLightColorRed(NotificationChannel channel) {
        channel.setLightColor(Color.RED);
    }

    public static void createVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static NotificationChannel createNamedChannel(String name) {
        return new NotificationChannel("channel_01", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel findTraceChannel(NotificationManager manager) {
        return manager.getNotificationChannel("bethetrace");
    }

    public static NotificationChannel createTraceChannel() {
        return new NotificationChannel("bethetrace", "Recording", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static void registerTransitionsReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
