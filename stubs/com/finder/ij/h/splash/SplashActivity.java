package com.finder.ij.h.splash;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad SDK's splash screen: it shows the splash image, and the logo below it when
 * there is one, on the background colour; there is no splash ad, and after its time the splash
 * ends by itself through gotoActivity(false).
 */
public abstract class SplashActivity extends Activity {
    public static final long SPLASH_MILLIS = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(getBackgroundColor());
        ImageView splash = new ImageView(this);
        splash.setImageDrawable(getSplashDrawable());
        layout.addView(splash, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Drawable logo = showLogo() ? getLogoDrawable() : null;
        if (logo != null) {
            ImageView logoView = new ImageView(this);
            logoView.setImageDrawable(logo);
            layout.addView(logoView);
        }
        setContentView(layout);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                gotoActivity(false);
            }
        }, SPLASH_MILLIS);
    }

    protected abstract boolean showLogo();

    protected abstract Drawable getLogoDrawable();

    protected abstract Drawable getSplashDrawable();

    protected abstract void gotoActivity(boolean isAdError);

    protected abstract int getBackgroundColor();
}
