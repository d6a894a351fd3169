package com.game.plugin;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the game-box plugin: it only logs the activity it was started with.
 */
public class protocol {
    public static void r(Activity activity) {
        Log.d("protocol", "r " + activity.getClass().getSimpleName());
    }
}
