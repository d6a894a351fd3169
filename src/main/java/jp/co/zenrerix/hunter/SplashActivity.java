/*
 * Splash screen built on the ad library's base splash activity. It supplies a logo flag, a splash
 * image and a transparent background, and afterwards always opens StarsMainActivity.
 */
package jp.co.zenrerix.hunter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import com.lady.android.underella.R;

public class SplashActivity extends com.finder.ij.h.splash.SplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
       Log.e("==========","ffee");
        super.onCreate(savedInstanceState);
    }

    /**
     * 是否显示LOGO
     */
    @Override
    protected boolean showLogo() {
        return true;
    }

    /**
     * 获取LOGODrawable
     */
    @Override
    protected Drawable getLogoDrawable() {
        // No logo drawable is supplied here; the base class decides what showLogo returning true
        // then displays.
        return null;
    }

    @Override
    /**
     * 获取闪屏Drawable
     */
    protected Drawable getSplashDrawable() {
        return  getResources().getDrawable(R.drawable.splash_holder);
    }

    @Override
    /**
     * 跳转到主界面
     */
    protected void gotoActivity(boolean isAdError) {
        // isAdError is not consulted, so the game opens whether or not the splash ad failed.
        // finish removes the splash from the back stack, so Back from the game does not return to
        // it.
        startActivity(new Intent(SplashActivity.this, StarsMainActivity.class));
        finish();
    }

    /**
     * 获取背景色，建议透明
     */
    @Override
    protected int getBackgroundColor() {
        // The leading 00 is the alpha byte, so this color is fully transparent.
        return Color.parseColor("#00ffffff");
    }
}
