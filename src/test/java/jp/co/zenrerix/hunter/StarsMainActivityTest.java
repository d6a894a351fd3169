package jp.co.zenrerix.hunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.finder.ij.h.ADShow;
import com.lady.android.underella.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StarsMainActivityTest {
    private ActivityController<StarsMainActivity> controller;
    private StarsMainActivity activity;

    @Before
    public void setUp() {
        // Both of these are static and survive between tests, so they are reset before every new
        // activity.
        ShadowStarsMainActivity.codes.clear();
        ADShow.watchedToEnd = true;
        controller = Robolectric.buildActivity(StarsMainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * True when any log under the tag has exactly this message; a substring does not count.
     */
    private boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void launcherShowsSplashThenOpensGameScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(splash instanceof SplashActivity);
        // Before the timer has run, the splash has started nothing.
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_MILLIS));
        assertEquals(StarsMainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startUpMakesChannelBannerAndGameBoxRequest() {
        NotificationChannel channel = activity.getSystemService(NotificationManager.class)
                .getNotificationChannel(activity.getString(R.string.notif_channel_id));
        assertEquals(activity.getString(R.string.app_name), channel.getName());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertEquals(1, activity.bannerContainer.getChildCount());
        // At start-up the banner container wraps its content; the fixed size appears only after
        // F_InitBannerGDT, tested below.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, activity.bannerContainer.getLayoutParams().width);
        // The ProtocolBase stub logs "postRequest " plus the activity's simple name, so this line
        // proves that start-up posted the request.
        assertTrue(logged("ProtocolBase", "postRequest StarsMainActivity"));
    }

    @Test
    public void videoFlagsSendTheirCodesOnlyWithANetwork() {
        for (String flag : new String[] {"ShowVideo_InfoChara", "ShowVideo_Item", "ShowVideo_Talk", "ShowVideo_Exp"}) {
            StarsMainActivity.MrNCallJava(flag);
        }
        // The codes follow the flags in order: InfoChara 1, Item 2, Talk 3, Exp 4.
        assertEquals(Arrays.asList(1, 2, 3, 4), ShadowStarsMainActivity.codes);

        ShadowStarsMainActivity.codes.clear();
        // The stub then skips onReward and only closes, so an empty list shows that the code is
        // sent on reward, not on close.
        ADShow.watchedToEnd = false;
        StarsMainActivity.MrNCallJava("ShowVideo_Item");
        assertEquals(Collections.emptyList(), ShadowStarsMainActivity.codes);

        ADShow.watchedToEnd = true;
        // The video is watched to the end again but there is no network, so no code is sent
        // either.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        StarsMainActivity.MrNCallJava("ShowVideo_Item");
        assertEquals(Collections.emptyList(), ShadowStarsMainActivity.codes);
    }

    @Test
    public void quitSendsFiftyAndStartIsLogged() {
        StarsMainActivity.MrNCallJava("start");
        assertTrue(logged("Mr.N", "-------------------start"));
        assertEquals(Collections.emptyList(), ShadowStarsMainActivity.codes);
        StarsMainActivity.MrNCallJava("Quit");
        // "start" only logs, while "Quit" sends exactly one code, 50.
        assertEquals(Arrays.asList(50), ShadowStarsMainActivity.codes);
    }

    @Test
    public void bannerFollowsTheLifecycle() {
        controller.pause();
        // The stub records the last refresh value: pause sets 0 and resume sets 30.
        assertEquals(0, activity.bv.getRefresh());
        controller.resume();
        assertEquals(30, activity.bv.getRefresh());
        // The container is kept because, after destroy, an empty container is the only sign that
        // the banner view was removed.
        ViewGroup container = activity.bannerContainer;
        controller.pause().stop().destroy();
        assertEquals(0, container.getChildCount());

        activity.F_InitBannerGDT(1, 1);
        // The size of one dip is taken from the display metrics, so the check holds at any
        // density: at density 2, 600 dip is 1200 px.
        float dip = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, activity.getResources().getDisplayMetrics());
        assertEquals((int) (600 * dip), activity.bannerContainer.getLayoutParams().width);
        assertEquals((int) (50 * dip), activity.bannerContainer.getLayoutParams().height);
    }

    @Test
    public void resumeListenerHearsEachResume() {
        // A one-element array lets the anonymous listener change the count.
        final int[] resumes = {0};
        activity.setOnResumeListener(new StarsMainActivity.OnResumeListener() {
            @Override
            public void onResume() {
                resumes[0]++;
            }
        });
        // The listener is set after setup's own resume, so only these two resumes are counted.
        controller.pause().resume().pause().resume();
        assertEquals(2, resumes[0]);
    }

    @Test
    public void rewardVideoResultIsLogged() {
        // Each result value gets its own log line, so both branches are checked with the same
        // request code.
        activity.onActivityResult(215733, Activity.RESULT_OK, new Intent().putExtra("result", StarsMainActivity.m_VideoFinish));
        assertTrue(logged("Mr.N", "-------------------m_VideoFinish"));
        activity.onActivityResult(215733, Activity.RESULT_OK, new Intent().putExtra("result", StarsMainActivity.m_VideoError));
        assertTrue(logged("Mr.N", "-------------------m_VideoError"));
    }
}
