/*
 * Schedules, cancels and tracks local notifications through AlarmManager. Each notification is a
 * broadcast PendingIntent to LocalNotificationReceiver whose request code is its integer tag, so
 * scheduling the same tag again replaces the earlier alarm. The tags with pending alarms are also
 * kept in private SharedPreferences so that cancelLocalNotificationAll can find them. Every method
 * except setLocalNotificationChannelId takes its context from Cocos2dxActivity.getContext().
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.lady.android.underella.R;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import org.cocos2dx.lib.Cocos2dxActivity;

public class LocalNotification {

    public static void setLocalNotificationChannelId(Context context) {
        Log.d("LocalNotification", "setLocalNotificationChannelId");

        // Android 8.0対応
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = context.getString(R.string.notif_channel_id);
            String name = context.getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            NotificationManager nm = context.getSystemService(NotificationManager.class);
            nm.createNotificationChannel(channel);
        }
    }

    public static void setLocalNotification(String message, int interval, int tag) {
        Log.d("LocalNotification", "setLocalNotification message=[" + message + "] interval=[" + interval + "] tag=[" + tag + "]");
        // Cancelling first clears both the old alarm and its tag before the new alarm is set and
        // the tag is written again.
        cancelLocalNotification(tag);

        PendingIntent sender = getPendingIntent(message, tag);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // interval is in seconds from now, so 3600 fires one hour later. A zero or negative
        // interval gives a time already passed, and AlarmManager then delivers the alarm at once.
        calendar.add(Calendar.SECOND, interval);

        AlarmManager am = (AlarmManager) Cocos2dxActivity.getContext().getSystemService(Context.ALARM_SERVICE);
        // From API 23, setExactAndAllowWhileIdle lets the alarm fire even in Doze. API 19 to 22
        // use setExact, and older versions use set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 6.0対応
            Log.d("LocalNotification", "setExactAndAllowWhileIdle");
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Android 4.4対応
            Log.d("LocalNotification", "setExact");
            am.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
        } else{
            Log.d("LocalNotification", "set");
            am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
        }
        putTag(tag, true);
    }

    public static void cancelLocalNotification(int tag) {
        Log.d("LocalNotification", "cancelLocalNotification tag=[" + tag + "]");
        // A null message still matches the scheduled alarm, because PendingIntent matching ignores
        // extras and compares only the receiver and the request code, which is the tag.
        PendingIntent sender = getPendingIntent(null, tag);
        AlarmManager am = (AlarmManager) Cocos2dxActivity.getContext().getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
        putTag(tag, false);
    }

    public static void cancelLocalNotificationAll() {
        Log.d("LocalNotification", "cancelLocalNotificationAll");
        // getTags returns a copy, so cancelLocalNotification can remove tags from the stored set
        // without disturbing this loop. Every stored tag comes from String.valueOf on an int, so
        // parseInt reads it back.
        for (String tag : getTags()) {
            cancelLocalNotification(Integer.parseInt(tag));
        }
    }

    /**
     * The tags of the alarms that are set, kept in the preferences because the alarms outlive the
     * activity.
     */
    private static Set<String> getTags() {
        // The set returned by getStringSet must not be modified, so it is copied; putTag changes
        // the copy and writes it back.
        return new HashSet<String>(getPreferences().getStringSet("tags", new HashSet<String>()));
    }

    private static void putTag(int tag, boolean set) {
        Set<String> tags = getTags();
        if (set) {
            tags.add(String.valueOf(tag));
        } else {
            tags.remove(String.valueOf(tag));
        }
        // apply saves in the background, so the call returns before the write reaches disk.
        getPreferences().edit().putStringSet("tags", tags).apply();
    }

    private static SharedPreferences getPreferences() {
        return Cocos2dxActivity.getContext().getSharedPreferences("LocalNotification", Context.MODE_PRIVATE);
    }

    private static PendingIntent getPendingIntent(String message, int tag) {
        Context context = Cocos2dxActivity.getContext();
        Intent intent = new Intent(context.getApplicationContext(), LocalNotificationReceiver.class);
        intent.putExtra("notification_id", tag);
        intent.putExtra("message", message);
        // FLAG_UPDATE_CURRENT keeps one PendingIntent per tag and replaces its extras.
        // Rescheduling a tag with a new message therefore delivers the new message.
        return PendingIntent.getBroadcast(context, tag, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
