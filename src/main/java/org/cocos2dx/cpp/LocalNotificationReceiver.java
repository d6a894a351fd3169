/*
 * Turns a fired alarm intent into a notification. It reads the id and message extras, builds a
 * launch PendingIntent keyed by that id, and posts under the same id, so a second alarm with an id
 * replaces the one shown.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.lady.android.underella.R;

/**
 * Receives the alarms that LocalNotification sets and posts their notification on the channel that
 * setLocalNotificationChannelId creates. Tapping it opens the game.
 */
public class LocalNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing id extra gives 0, so all such alarms share notification 0.
        int id = intent.getIntExtra("notification_id", 0);
        String message = intent.getStringExtra("message");
        Log.d("LocalNotification", "onReceive id=[" + id + "] message=[" + message + "]");

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Using the id as request code with FLAG_UPDATE_CURRENT keeps one PendingIntent per id and
        // refreshes it when the id is reused.
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = context.getString(R.string.notif_channel_id);
        // Channel ids exist only from Android O (API 26); older versions take the builder without
        // a channel.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(id, builder.build());
    }
}
