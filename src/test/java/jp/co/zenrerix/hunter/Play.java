/*
 * Runs one scripted Robolectric session. The launcher activity is started, the splash timer is
 * idled away, and the activity it starts becomes the game controller. Each step then changes the
 * network, the lifecycle, the alarms or the time, or is passed to StarsMainActivity.MrNCallJava.
 * Time moves only through the main looper and a running waited total, which decides which alarms
 * are due; each fired alarm prints its notification text.
 */
package jp.co.zenrerix.hunter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.cocos2dx.cpp.LocalNotification;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start: launches the app as Android does, then plays the native game's part with the steps
 * of -Dplay, split by ';'. The README lists the steps.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).get();
        // Idling exactly the splash time runs its delayed post, which starts the activity read on
        // the next line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_MILLIS));
        ActivityController<? extends Activity> game = start(shadowOf(splash).getNextStartedActivity());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Milliseconds added by wait steps so far. An alarm is due once its trigger time is at
        // most System.currentTimeMillis() plus this total.
        long waited = 0;
        for (String step : System.getProperty("play", "").split(";")) {
            // The limit of 4 keeps a notify message with spaces whole: "notify 60 1 see you" gives
            // notify, 60, 1 and "see you".
            String[] words = step.trim().split(" ", 4);
            switch (words[0]) {
                // A blank step, such as one after a trailing ';' or the single step of an unset
                // property, does nothing.
                case "":
                    break;
                case "offline":
                    // With no active network from here on, StarsMainActivityTest shows that video
                    // flags send no code.
                    shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
                    break;
                case "pause":
                    game.pause();
                    break;
                case "resume":
                    game.resume();
                    break;
                case "destroy":
                    game.pause().stop().destroy();
                    break;
                case "notify":
                    // The words are seconds, id, then message. As LocalNotificationTest shows,
                    // "notify 60 1 hi" schedules "hi" as id 1, due in 60 seconds.
                    LocalNotification.setLocalNotification(words[3], Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                    break;
                case "cancel":
                    LocalNotification.cancelLocalNotification(Integer.parseInt(words[1]));
                    break;
                case "cancelAll":
                    LocalNotification.cancelLocalNotificationAll();
                    break;
                case "wait":
                    // The 1000L makes the product long, so a large wait cannot overflow int.
                    waited += Integer.parseInt(words[1]) * 1000L;
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Integer.parseInt(words[1])));
                    ShadowAlarmManager.ScheduledAlarm alarm;
                    // Each peek gives the earliest alarm, so due alarms fire in time order, and
                    // the loop repeats because one wait can make several due.
                    while ((alarm = alarms.peekNextScheduledAlarm()) != null
                            && alarm.getTriggerAtMs() <= System.currentTimeMillis() + waited) {
                        alarms.fireAlarm(alarm);
                        // Idling delivers the fired broadcast to LocalNotificationReceiver before
                        // its notification is looked up.
                        shadowOf(Looper.getMainLooper()).idle();
                        // The alarm's PendingIntent carries the same extras that the receiver
                        // read, so this id finds the notification it just posted.
                        int id = shadowOf(alarm.operation).getSavedIntent().getIntExtra("notification_id", 0);
                        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
                        System.out.println("notification " + id + " " + notification.extras.getString(Notification.EXTRA_TEXT));
                    }
                    break;
                default:
                    // Any other step, for example "ShowVideo_Item" or "Quit", goes to the game's
                    // Java entry exactly as typed.
                    StarsMainActivity.MrNCallJava(step.trim());
            }
        }
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        // The class is taken from the intent's component, so the manifest's launcher and whatever
        // the splash starts are the activities that run.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("screen " + screen.getSimpleName());
        // setup drives the activity through create, start and resume to visible, as a real launch
        // would.
        return Robolectric.buildActivity(screen, intent).setup();
    }
}
