package com.finder.ij.h;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK, which is not rebuilt here: a reward video plays at once and closes, and
 * a banner is a plain view put into its container.
 */
public class ADShow {
    private static ADShow instance = null;

    /** Whether the player watches a reward video to its end; if not, it closes with no reward. */
    public static boolean watchedToEnd = true;

    public static ADShow getInstance() {
        if (instance == null) {
            instance = new ADShow();
        }
        return instance;
    }

    /** The banner listener; the stand-in calls nothing on it. */
    public interface ADBannerListener {
    }

    public ADReward addRewardVideo(Activity activity, boolean isVertical, String name, ADRewardListener listener) {
        return new ADReward(name, listener);
    }

    public ADBanner addBanner(Activity activity, ViewGroup container, boolean isBottom, ADBannerListener listener) {
        return new ADBanner(activity, container);
    }

    public static class ADReward {
        private final String name;
        private final ADRewardListener listener;

        ADReward(String name, ADRewardListener listener) {
            this.name = name;
            this.listener = listener;
        }

        /** Plays the video at once: it loads, is watched to the end unless the player stops it, and closes. */
        public void loadAd(boolean show) {
            Log.d("ADShow", "reward video " + name);
            listener.onSuccess();
            if (watchedToEnd) {
                listener.onReward();
            }
            listener.onClose();
        }
    }

    public static class ADBanner {
        private final ViewGroup container;
        private final TextView view;
        private int refresh = 0;

        ADBanner(Activity activity, ViewGroup container) {
            this.container = container;
            view = new TextView(activity);
            view.setText("AD");
            view.setTextColor(Color.BLACK);
            view.setBackgroundColor(Color.YELLOW);
            container.addView(view);
        }

        /** Seconds between two banners; 0 stops the refresh. */
        public void setRefresh(int seconds) {
            Log.d("ADShow", "banner refresh " + seconds);
            refresh = seconds;
        }

        public int getRefresh() {
            return refresh;
        }

        public void setShowClose(boolean showClose) {
        }

        public void removeBanner() {
            container.removeView(view);
        }
    }
}
