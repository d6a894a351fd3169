/*
 * Main Cocos2d-x activity, hosting the game, a bottom banner ad and the bridge between native code
 * and the Java ad helpers. onCreate publishes the activity in a static field, initializes Umeng,
 * calls Admgr.instance(), builds the banner container, fills it and creates the notification
 * channel. onPause and onResume stop and restart banner refresh and report to Umeng analytics.
 * Native code calls MrNCallJava with a string flag, which can start one of four rewarded videos
 * through Admgr.m_gdt, and results go back through the native MrNCallC.
 */
package jp.co.zenrerix.hunter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.finder.ij.h.ADShow;
import com.game.plugin.protocol;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.cocos2dx.cpp.LocalNotification;
import org.cocos2dx.lib.Cocos2dxActivity;

import utils.gamebox.req.ProtocolBase;

public class StarsMainActivity extends Cocos2dxActivity {
    @Override
    protected void onStart() {
        ProtocolBase.postRequest(this);
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * A single optional hook, called from onResume before super.onResume. Setting a new one
     * replaces the old one, and setting null removes it.
     */
    public interface OnResumeListener {
        void onResume();
    }

    private OnResumeListener onResumeListener = null;

    public void setOnResumeListener(OnResumeListener onResumeListener) {
        this.onResumeListener = onResumeListener;
    }

    /**
     * Set in onCreate. Before that it is null, so isNetworkConnected returns false and MrNCallJava
     * starts no video.
     */
    public static Activity activity;
    ViewGroup bannerContainer;
    /**
     * Receives codes 1 to 4 from the GDT slots when a video closes after its reward, and 50 when
     * native code sends Quit.
     */
    public static native void MrNCallC(int type);
    /**
     * Only activity results with this request code are examined in onActivityResult.
     */
    private static final int Video_REQ_Code_GDT = 215733;
    public static final String m_VideoFinish = "videoFinish";
    public static final String m_VideoError = "videoError";
    ADShow.ADBanner bv;// 广告Banner



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        protocol.r(this);
        super.onCreate(savedInstanceState);
        activity=this;
        UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE,null);
        Admgr.instance();
        // The container must exist before the banner is shown, because getBanner adds the banner
        // into bannerContainer. Passing 0,0 selects the wrap-content size.
        F_InitBannerGDT(0,0);
        F_showBanner_GDT();

        LocalNotification.setLocalNotificationChannelId(this);
    }

    @Override
    protected void onDestroy() {
        if(bv != null) {
            Log.d("Mr.N", "-------------------removeBanner");
            bv.removeBanner();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        if(bv != null) {
            Log.d("Mr.N", "-------------------setRefresh-0");
            // Refresh is set to 0 while paused and back to 30 on resume, which is the same value
            // getBanner uses.
            bv.setRefresh(0);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);

        if(bv != null) {
            Log.d("Mr.N", "-------------------setRefresh-30");
            bv.setRefresh(30);
        }
        if (onResumeListener != null) {
            onResumeListener.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result extra is read, compared against the two string constants, and both
        // branches just log.
        switch (requestCode) {
            case Video_REQ_Code_GDT:
                if (data != null) {
                    String result = data.getExtras().getString("result");
                    if (result != null && result.equals(m_VideoFinish)) {
                        // 激励视频被完整播放
                        Log.d("Mr.N", "-------------------m_VideoFinish");
                    } else if (result != null && result.equals(m_VideoError)){
                        // 激励视频播放错误
                        Log.d("Mr.N", "-------------------m_VideoError");
                    }
                }
                break;
        }
    }
    /**
     * dip转为PX
     */
    private int dip2px(Context context, float dipValue) {
        // applyDimension multiplies by the screen density and the cast drops any fraction. For
        // example, 50 dip at density 1.5 gives 75 px, and 33 dip at 1.5 gives 49.5, which becomes
        // 49.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dipValue,context.getResources().getDisplayMetrics());
    }

    public void F_InitBannerGDT(int width, int height) {
        FrameLayout.LayoutParams adBannerLp;
        // The arguments only choose between two sizes. A width or height of zero or less gives
        // wrap-content, as with 0,0 from onCreate. Any two positive values, such as 320 and 50,
        // give a fixed 600 by 50 dip.
        if(width<=0||height<=0){
            adBannerLp =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        else {
            adBannerLp = new FrameLayout.LayoutParams(dip2px(this,600), dip2px(this,50));
        }

        adBannerLp.gravity = Gravity.CENTER | Gravity.BOTTOM;
        bannerContainer = new FrameLayout(this);
        // addContentView places the container on top of the existing game view rather than
        // replacing it.
        addContentView(bannerContainer, adBannerLp);
    }

    /**
     * Any earlier banner is removed first so that repeated calls do not stack banners in the
     * container. A failure while removing is printed and ignored, so a new banner is still
     * created.
     */
    private ADShow.ADBanner getBanner() throws Exception{
        if(bv != null) {
            try {
                bv.removeBanner();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        bv = ADShow.getInstance().addBanner(this, bannerContainer, true, null);
        bv.setRefresh(30);
        bv.setShowClose(false);
        return bv;
    }

    public void F_showBanner_GDT(){
        try {
            getBanner();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Every check runs on its own and unknown flags do nothing. The four video flags also need a
     * network, and each passes the fixed id 2, which GDT stores in ggid. Quit reports code 50
     * without a network check.
     */
    public static void MrNCallJava(String flag){


        if (flag.equals("ShowVideo_InfoChara") && isNetworkConnected(activity) ) {
            Admgr.m_gdt.Show_GGT(101,2);
        }
        if (flag.equals("ShowVideo_Item") && isNetworkConnected(activity) ) {
            Admgr.m_gdt.Show_GGT(102,2);
        }
        if (flag.equals("ShowVideo_Talk") && isNetworkConnected(activity) ) {
            Admgr.m_gdt.Show_GGT(103,2);
        }
        if (flag.equals("ShowVideo_Exp") && isNetworkConnected(activity) ) {
            Admgr.m_gdt.Show_GGT(104,2);
        }
        if (flag.equals("start")) {
            Log.d("Mr.N", "-------------------start");
        }
        if (flag.equals("Quit")) {
            MrNCallC(50);
        }
    }

    /**
     * Returns false when the context is null or there is no active network; otherwise it returns
     * what isAvailable reports for the active network.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }
}
