/*
 * Wraps one rewarded video ad from the mediation SDK for a host activity, reporting SDK events
 * through AdResult.Nativate and the load outcome through a MainThreadResult. showAd starts a load,
 * either at once or after the SDK config callback fires when the config is not ready yet. playAd
 * later shows the ad only when getStatus reports it loaded and ready, unless scenario 999 already
 * showed it right after loading. The load and play callbacks share loadSuccess, scenario and
 * curReward. onDestroy runs after a load failure or a close, so the next showAd builds a new ad
 * object.
 */
package com.plugin.ad_mobrain.page;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.plugin.ad_mobrain.utils.AdResult;
import com.plugin.ad_mobrain.utils.MainThreadResult;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoPage {

    private final String TAG = "RewardedVideoAd";

    private Activity activity;

    private String adId;

    private String rewardName;

    private int rewardAmount;

    private String extra;

    private String userId;

    private String mVerticalCodeId;

    private String mHorizontalCodeId;

    private boolean isVertical = true;

    private TTRewardAd mttRewardAd;

    /**
     * Set true on load or cache and false on load failure, close or onDestroy; getStatus needs it
     * together with the SDK's own isReady.
     */
    private boolean loadSuccess;

    /**
     * Replaced by playAd; when it equals 999 at load time, the load callback shows the ad without
     * waiting for playAd.
     */
    private int scenario;

    /**
     * Passed to every AdResult event, so a value changed by playAd is what the show, click, reward
     * and close events carry.
     */
    private String curReward;

    /**
     * Answered from the load callback with true on load or false on failure; the cached callback
     * does not answer it.
     */
    private MainThreadResult methodResult;

    /**
     * Stores the request values and reads the unit ids from the intent; no load starts until
     * showAd is called.
     */
    public RewardVideoPage(Activity activity, String adId, String userId, String rewardName, int rewardAmount, String extra, String curReward, int scenario, MainThreadResult result) {
        this.adId = adId;
        this.activity = activity;
        this.userId = userId;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
        this.extra = extra;
        this.curReward = curReward;
        this.scenario = scenario;
        this.methodResult = result;

        initAdUnitId();
    }

    /**
     * With no intent both unit id fields stay null.
     */
    private void initAdUnitId() {
        Intent intent = activity.getIntent();
        if (intent == null) {
            return;
        }
        mHorizontalCodeId = intent.getStringExtra("horizontal_adUnitId");
        mVerticalCodeId = intent.getStringExtra("vertical_adUnitId");

    }

    /**
     * Updates scenario and curReward before showing so the show events carry the new values;
     * nothing happens while getStatus is false, for example before loading finished or after a
     * close destroyed the ad.
     */
    public void playAd(int scenario, String curReward, String content) {
        this.scenario = scenario;
        this.curReward = curReward;

        if (getStatus()) {
            mttRewardAd.showRewardAd(activity,
                    mTTRewardedAdListener);
        }
    }

    /**
     * Unregisters itself before loading, so one registration leads to at most one load from this
     * callback.
     */
    private TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, "load ad 在config 回调中加载广告");
            TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
            loadAd();
        }
    };

    /**
     * When the config is not loaded yet, loading is deferred to configLoad through the registered
     * callback, which configLoad and onDestroy unregister again.
     */
    private void loadAdWithCallback() {
        //判断sdk配置是否已经初始化成功
        if (TTMediationAdSdk.configLoadSuccess()) {

            Log.e(TAG, "load ad 当前config配置存在，直接加载广告");

            loadAd();
        } else {
            Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            //注册配置加载回调
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * Only starts a load; display follows either from scenario 999 in the load callback or from a
     * later playAd.
     */
    public void showAd() {
        loadAdWithCallback();
    }

    /**
     * False when no ad object exists, which is the case before the first load and after onDestroy.
     */
    public boolean getStatus() {
        if (mttRewardAd != null) {
            Log.i("广告类型:  广告状态--》", "" + mttRewardAd.isReady());
            return loadSuccess && mttRewardAd.isReady();
        }
        return false;
    }

    private void loadAd() {

        // The existing ad object is reused; the field is null only before the first load or after
        // onDestroy.
        if (mttRewardAd == null) {
            mttRewardAd = new TTRewardAd(activity, adId);
        }
        // The video starts muted and the AdMob app volume is set to zero.
        TTVideoOption ttVideoOption = new TTVideoOption.Builder()
                .setMuted(true)
                .setAdmobAppVolume(0f)
                .build();
        // The same extra string is sent under three network keys.
        Map<String, String> customData = new HashMap<String, String>();
        customData.put("pangle", extra);
        customData.put("gdt", extra);
        customData.put("ks", extra);
        //创建激励视频广告请求参数
        AdSlot.Builder builder = new AdSlot.Builder()
                .setTTVideoOption(ttVideoOption)
                .setRewardName(rewardName) //设置奖励名称
                .setRewardAmount(rewardAmount) //奖励的数量
                .setUserID(userId)//用户id
                .setAdStyleType(1)
                .setCustomData(customData) //用户设置自定义数据
                .setOrientation(1);

        mttRewardAd.loadRewardAd(builder.build(), new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                loadSuccess = false;
                // The caller learns of the failure before the failure event is sent, and onDestroy
                // then drops the ad so the next load starts from a new object.
                methodResult.success(false);
                AdResult.Nativate(AdResult.onAdFailed, "激励广告:" + adError.message + "详情请根据code:(" + adError.code + ") 在官方文档查询", TAG, curReward, null);
                onDestroy();
            }

            @Override
            public void onRewardVideoAdLoad() {
                //加载成功
                loadSuccess = true;
                methodResult.success(true);
                AdResult.Nativate(AdResult.onAdLoaded, "激励广告: onadLoad", TAG, curReward, null);
                // Shows at once only for this scenario; otherwise the loaded ad waits for playAd.
                if (scenario == 999) {
                    mttRewardAd.showRewardAd(activity,
                            mTTRewardedAdListener);
                }
            }

            @Override
            public void onRewardVideoCached() {
                // Sets loadSuccess again in case caching is reported on its own, but sends no
                // result to methodResult.
                Log.d(TAG, "onRewardVideoCached....缓存成功" + mttRewardAd.isReady());
                loadSuccess = true;
                AdResult.Nativate(AdResult.onRewardVideoCached, "激励广告: onRewardVideoCached scenario: " + scenario + "-->curReward: " + curReward, TAG, curReward, null);
            }
        });
    }


    private TTRewardedAdListener mTTRewardedAdListener = new TTRewardedAdListener() {
        @Override
        public void onRewardedAdShow() {
            AdResult.Nativate(AdResult.onAdShown, "激励show", TAG, curReward, null);
        }

        @Override
        public void onRewardedAdShowFail(AdError error) {
            AdResult.Nativate(AdResult.onAdFailed, "激励广告:" + error.message + "详情请根据code:(" + error.code + ") 在官方文档查询", TAG, curReward, null);
        }

        @Override
        public void onRewardClick() {
            AdResult.Nativate(AdResult.onAdClick, "激励广告Click", TAG, curReward, null);
        }

        @Override
        public void onRewardedAdClosed() {
            // A close ends this ad object; playing again needs a new showAd so that a fresh ad is
            // loaded.
            loadSuccess = false;
            AdResult.Nativate(AdResult.onAdClosed, "激励广告close", TAG, curReward, null);
            onDestroy();
        }

        @Override
        public void onVideoComplete() {
            Log.d(TAG, "onVideoComplete");
        }

        @Override
        public void onVideoError() {
            Log.d(TAG, "onVideoError");
        }

        //奖励验证回调
        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            AdResult.Nativate(AdResult.onAdRewardVerify, "激励广告onAdRewardVerify", TAG, curReward, null);
        }

        @Override
        public void onSkippedVideo() {

        }
    };

    /**
     * A second call only clears the flag and repeats the unregister, because the ad field is
     * already null after the first.
     */
    private void onDestroy() {
        loadSuccess = false;
        TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (mttRewardAd != null) {
            mttRewardAd.destroy();
            mttRewardAd = null;
        }
    }

}
