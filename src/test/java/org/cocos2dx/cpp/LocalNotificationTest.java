/*
 * Checks LocalNotification's alarms on a started StarsMainActivity. Setting an id again replaces
 * its alarm. Firing the earliest alarm posts its message under its id on the app channel. A single
 * cancel or a total cancel then empties the schedule.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.lady.android.underella.R;

import jp.co.zenrerix.hunter.StarsMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {

    /** The seconds from now at which the scheduled alarms fire, earliest first. */
    private static List<Long> dueSeconds(ShadowAlarmManager alarms, long now) {
        List<Long> due = new ArrayList<Long>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Rounding to whole seconds absorbs the few milliseconds between now and the set
            // calls: 600,003 ms gives 600.
            due.add(Math.round((alarm.getTriggerAtMs() - now) / 1000.0));
        }
        Collections.sort(due);
        return due;
    }

    @Test
    public void alarmsAreSetReplacedFiredAndCancelled() {
        StarsMainActivity activity = Robolectric.setupActivity(StarsMainActivity.class);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        long now = System.currentTimeMillis();
        LocalNotification.setLocalNotification("first", 600, 1);
        LocalNotification.setLocalNotification("second", 1200, 2);
        LocalNotification.setLocalNotification("third", 1800, 3);
        // Id 1 is reused, so its 600 s alarm becomes 60 s and the schedule holds 60, 1200 and 1800
        // instead of four alarms.
        LocalNotification.setLocalNotification("again", 60, 1);
        assertEquals(Arrays.asList(60L, 1200L, 1800L), dueSeconds(alarms, now));

        // The earliest alarm is the 60 s one for id 1; idling lets the receiver post it.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("again", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(activity.getString(R.string.notif_channel_id), notification.getChannelId());

        LocalNotification.cancelLocalNotification(3);
        // Firing removed id 1 and cancelling removed id 3, so only id 2's 1200 s alarm is left.
        assertEquals(Arrays.asList(1200L), dueSeconds(alarms, now));
        LocalNotification.setLocalNotification("fourth", 2400, 4);
        // Cancelling all also drops id 4, which was set just before.
        LocalNotification.cancelLocalNotificationAll();
        assertEquals(Collections.emptyList(), dueSeconds(alarms, now));
    }
}
