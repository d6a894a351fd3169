/*
 * Registers four rewarded-video slots with the ADShow singleton and plays one when asked. init
 * must run before Show_GGT, because it stores the activity in the static fields that Show_GGT
 * posts through, and it creates every slot. Each slot's listener keeps its own rewarded flag.
 * Show_GGT maps a request code to a slot and starts it on the UI thread, and the slot's listener
 * later reports back through StarsMainActivity.MrNCallC.
 */
package jp.co.zenrerix.hunter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.finder.ij.h.ADError;
import com.finder.ij.h.ADRewardListener;
import com.finder.ij.h.ADShow;

/**
 * Holds four rewarded-video slots, one per in-game reward type. Closing a slot after its reward
 * is earned reports a fixed code from 1 to 4 to native code through StarsMainActivity.MrNCallC.
 */
public class GDT {
    /**
     * Static, so init on any instance sets them for all instances; Show_GGT reads mActivity.
     */
    static Activity mActivity=null;
    static Context mContext=null;
    /**
     * Holds the id from the latest Show_GGT call; it is static, so the most recent call from any
     * caller wins.
     */
    public static int ggid = 0;
    //视频

    private ADShow.ADReward rewardVideoAD_tuzi;
    /**
     * Played for request 102 and reports code 2.
     */
    private ADShow.ADReward rewardVideoAD_baoshi;
    /**
     * Played for request 103 and reports code 3.
     */
    private ADShow.ADReward rewardVideoAD_xin;
    /**
     * Played for request 104 and reports code 4.
     */
    private ADShow.ADReward rewardVideoAD_yueliang;

    /**
     * Creates the slots in a fixed order. Each addRewardVideo call passes the activity, false and
     * a placement name, and gets its own listener. Calling init again replaces all four fields
     * with new slots.
     */
    public void init(Activity mainActivity){
        this.mActivity = mainActivity;
        this.mContext =mainActivity;

        // Played for request 101 and reports code 1.
        rewardVideoAD_tuzi= ADShow.getInstance().addRewardVideo(mActivity, false, "mao", new ADRewardListener() {
            // Each anonymous listener has its own flag, so a reward earned in one slot can never
            // make another slot report its code.
            boolean rewarded = false;

            @Override
            public void onSuccess() {
                // 广告物料加载成功的回调
                Log.d("qygad", "**********gdtshipinonSuccess");
            }

            // onReward marks the reward earned; onClose tells native code only when it was.
            @Override
            public void onReward() {
                Log.d("qygad", "**********gdtshipinonReward");
                rewarded = true;
            }

            @Override
            public void onError(ADError error) {
                // 视频加载失败后回调，error：adapter的SDK回调的error
                Log.d("qygad", "**********gdtshipinonError"+error);
            }

            @Override
            public void onClose() {
                Log.d("qygad", "**********gdtshipinonClose");
                Log.d("Mr.N","-------------------onClose");
                if (rewarded) {
                    StarsMainActivity.MrNCallC(1);
                }
                // Cleared after every close so the next play of this slot starts unrewarded: a
                // video watched to its reward reports 1, and a later one closed early reports
                // nothing.
                rewarded = false;
            }
        });

        // Same listener pattern as the first slot, but it reports code 2.
        rewardVideoAD_baoshi= ADShow.getInstance().addRewardVideo(mActivity, false, "baoshi", new ADRewardListener() {
            boolean rewarded = false;

            @Override
            public void onSuccess() {
                // 广告物料加载成功的回调
                Log.d("qygad", "**********gdtshipinonSuccess");
            }

            @Override
            public void onReward() {
                Log.d("qygad", "**********gdtshipinonReward");
                rewarded = true;
            }

            @Override
            public void onError(ADError error) {
                // 视频加载失败后回调，error：adapter的SDK回调的error
                Log.d("qygad", "**********gdtshipinonError"+error);
            }

            @Override
            public void onClose() {
                Log.d("qygad", "**********gdtshipinonClose");
                Log.d("Mr.N","-------------------onClose");
                if (rewarded) {
                    StarsMainActivity.MrNCallC(2);
                }
                rewarded = false;
            }
        });

        // Same listener pattern, reporting code 3.
        rewardVideoAD_xin= ADShow.getInstance().addRewardVideo(mActivity, false, "xin", new ADRewardListener() {
            boolean rewarded = false;

            @Override
            public void onSuccess() {
                // 广告物料加载成功的回调
                Log.d("qygad", "**********gdtshipinonSuccess");
            }

            @Override
            public void onReward() {
                Log.d("qygad", "**********gdtshipinonReward");
                rewarded = true;
            }

            @Override
            public void onError(ADError error) {
                // 视频加载失败后回调，error：adapter的SDK回调的error
                Log.d("qygad", "**********gdtshipinonError"+error);
            }

            @Override
            public void onClose() {
                Log.d("qygad", "**********gdtshipinonClose");
                Log.d("Mr.N","-------------------onClose");
                if (rewarded) {
                    StarsMainActivity.MrNCallC(3);
                }
                rewarded = false;
            }
        });

        // Same listener pattern, reporting code 4.
        rewardVideoAD_yueliang= ADShow.getInstance().addRewardVideo(mActivity, false, "fali", new ADRewardListener() {
            boolean rewarded = false;

            @Override
            public void onSuccess() {
                // 广告物料加载成功的回调
                Log.d("qygad", "**********gdtshipinonSuccess");
            }

            @Override
            public void onReward() {
                Log.d("qygad", "**********gdtshipinonReward");
                rewarded = true;
            }

            @Override
            public void onError(ADError error) {
                // 视频加载失败后回调，error：adapter的SDK回调的error
                Log.d("qygad", "**********gdtshipinonError"+error);
            }

            @Override
            public void onClose() {
                Log.d("qygad", "**********gdtshipinonClose");
                Log.d("Mr.N","-------------------onClose");
                if (rewarded) {
                    StarsMainActivity.MrNCallC(4);
                }
                rewarded = false;
            }
        });


    }

    /**
     * nType selects the slot. Any value outside 101 to 104 falls to default and plays nothing, but
     * id is still stored in ggid. The switch runs later on the UI thread, so this method can
     * return before loadAd is called.
     */
    public void Show_GGT(final int nType,int id){
        ggid=id;
        Log.d("qygad", "**********展示gdt广告");

        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                switch (nType) {
                    case 101:
                        Log.d("qygad", "**********展示gdt广告视频");
                        System.out.println("-----------------------GDTshipin");
                        rewardVideoAD_tuzi.loadAd(true);
                        break;
                    case 102:
                        Log.d("qygad", "**********展示gdt广告视频");
                        System.out.println("-----------------------GDTshipin");
                        rewardVideoAD_baoshi.loadAd(true);
                        break;
                    case 103:
                        Log.d("qygad", "**********展示gdt广告视频");
                        System.out.println("-----------------------GDTshipin");
                        rewardVideoAD_xin.loadAd(true);
                        break;
                    case 104:
                        Log.d("qygad", "**********展示gdt广告视频");
                        System.out.println("-----------------------GDTshipin");
                        rewardVideoAD_yueliang.loadAd(true);
                        break;

                    default:
                        break;

                }
            }
        });
    }
}
