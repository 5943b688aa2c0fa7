package com.branotec.movecoin2.services;

import compat.AudioHelper;
import compat.NotificationAction;
import compat.NotificationBuilder;

import android.app.PendingIntent;
import android.net.Uri;

/**
 * Library internals removed from FbMessagingService when it was pointed at the public API
 * (NotificationCompat.Builder's setSmallIcon, setContentTitle, setContentText, addAction,
 * setAutoCancel and setSound): the builder's field writes with its CharSequence length limit, and
 * setSound's notification fields with the AudioAttributes it builds, once inlined in
 * showNotification. Kept here unchanged, out of the build (GUIDE rule 5).
 */
public final class FbMessagingServiceLibraryParts {

    // From showNotification.
    public final void buildNotification(NotificationBuilder notificationBuilder, String title, String herestring, String actionLabel, PendingIntent pendingIntent, Uri sound) {
        notificationBuilder.notification.icon = 2131231999;
        notificationBuilder.contentTitle = NotificationBuilder.limitCharSequenceLength(title);
        notificationBuilder.contentText = NotificationBuilder.limitCharSequenceLength(herestring);
        notificationBuilder.actions.add(new NotificationAction(2131231614, actionLabel, pendingIntent));
        notificationBuilder.setFlag(16, true);
        notificationBuilder.notification.sound = sound;
        notificationBuilder.notification.audioStreamType = -1;

        notificationBuilder.notification.audioAttributes = AudioHelper.build(AudioHelper.setUsage(AudioHelper.setContentType(AudioHelper.newBuilder(), 4), 5));
    }
}
