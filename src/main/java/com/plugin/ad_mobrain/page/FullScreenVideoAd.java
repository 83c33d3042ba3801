/*
 * Stores the request settings and the pending method result, then loadAd builds the ad slot and
 * starts the load. A field-held listener reports each playback event to Dart through
 * AdResult.Nativate, tagged with curReward. The answered flag is shared by the first load and any
 * reload that a failed show triggers. The SDK ad is destroyed when it closes and also at the start
 * of every loadAd.
 */
package com.plugin.ad_mobrain.page;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;
import com.plugin.ad_mobrain.PluginDelegate;
import com.plugin.ad_mobrain.utils.AdResult;
import com.plugin.ad_mobrain.utils.MainThreadResult;
import com.plugin.ad_mobrain.utils.VideoOptionUtil;

/**
 * Loads one full-screen video and shows it as soon as it loads. The method result is answered true
 * or false from the first load's callbacks.
 */
public class FullScreenVideoAd {


    private final String TAG = "FullScreenVideoAd";



    private String adId = "";
    private int template = 0;
    private String userId = "";
    private String extra = "";
    private String curReward = "";


    /**
     * This value is only mapped when loadAd runs, not at construction.
     */
    private int orientation = -1;

    private PluginDelegate pluginDelegate;

    private MainThreadResult methodResult;

    private TTFullVideoAd mTTFullVideoAd;

    /**
     * This flag keeps the MainThreadResult from being answered twice, because the load callbacks
     * run again after each reload.
     */
    private boolean answered = false;

    public FullScreenVideoAd(String adId,int template,String userId,String extra,String curReward, int orientation, MainThreadResult methodResult) {
        // The delegate's activity is read each time loadAd runs and again when the ad is shown,
        // not captured here.
        this.pluginDelegate = PluginDelegate.getInstance();
        this.adId = adId;
        this.template = template;
        this.userId = userId;
        this.extra = extra;
        this.curReward = curReward;
        this.orientation = orientation;

        this.methodResult = methodResult;
    }


    public void loadAd(){


        // Only 1 passes through unchanged, and every other value becomes 2. For example, the
        // default -1 and an input of 0 both load with orientation 2.
        int orientation = 1;
        if (this.orientation != 1){
            orientation = 2;
        }
        // Destroys any previous ad before the field is replaced, so a reload does not leave the
        // old instance alive. On the first call the field is null, so nothing is destroyed.
        onDestroy();
        this.mTTFullVideoAd = new TTFullVideoAd(this.pluginDelegate.activity, this.adId);

        TTVideoOption videoOption = VideoOptionUtil.getTTVideoOption();
        // Only template 2 picks the second video option; every other value keeps the default
        // option.
        if(this.template == 2){
            videoOption = VideoOptionUtil.getTTVideoOption2();
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setUserID(this.userId)
                .setMediaExtra(this.extra)
                .setOrientation(orientation)
                .build();

        // On either outcome, the pending result is answered before the event is forwarded to Dart.
        // A reload after a failed show reports through events alone; the result is answered once.
        this.mTTFullVideoAd.loadFullAd(adSlot, new TTFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoLoadFail(AdError adError){
                if (!answered) methodResult.success(false);
                answered = true;
                // The failure event is still sent on reloads, after the result has already been
                // answered.
                AdResult.Nativate(AdResult.onAdFailed,"全屏视频广告:" + adError.message + "详情请根据code:(" + adError.code+") 在官方文档查询",TAG,curReward, null);
            }
            @Override
            public void onFullVideoAdLoad(){
                if (!answered) methodResult.success(true);
                answered = true;
                AdResult.Nativate(AdResult.onAdLoaded,"全屏视频广告onload",TAG,curReward, null);
                // Showing starts right inside the load callback, using the delegate's activity at
                // that moment.
                mTTFullVideoAd.showFullAd(pluginDelegate.activity, mTTFullVideoAdListener);
            }
            @Override
            public void onFullVideoCached() {
                AdResult.Nativate(AdResult.onRewardVideoCached,"全屏视频广告cached",TAG,curReward, null);
            }
        });
    }

    /**
     * This field initializer runs before the constructor body. That is fine because its methods
     * read TAG and curReward only when an event fires.
     */
    TTFullVideoAdListener mTTFullVideoAdListener = new TTFullVideoAdListener() {
        @Override
        public void onFullVideoAdShow() {
            AdResult.Nativate(AdResult.onAdShown,"全屏视频广告show",TAG,curReward, null);
        }

        // A failed show runs loadAd again, which destroys the ad, creates a new TTFullVideoAd and
        // fires the load callbacks again.
        @Override
        public void onFullVideoAdShowFail(AdError adError) {
            loadAd();
        }

        @Override
        public void onFullVideoAdClick() {
            AdResult.Nativate(AdResult.onAdClick,"全屏视频广告click",TAG,curReward, null);
        }

        @Override
        public void onFullVideoAdClosed() {
            AdResult.Nativate(AdResult.onAdClosed,"全屏视频广告close",TAG,curReward, null);
            // Closing releases the ad. A later loadAd still calls destroy on this same instance,
            // because the field is not cleared.
            onDestroy();
        }

        @Override
        public void onVideoComplete() {
            // Completion is only logged; no event goes to Dart.
            Log.d(TAG, "onVideoComplete");
        }
        @Override
        public void onVideoError() {
            // A playback error sends onAdFailed but does not reload, unlike a failed show.
            AdResult.Nativate(AdResult.onAdFailed,"全屏视频广告: 视频播放失败",TAG,curReward, null);
        }

        // Skipping sends no event to Dart.
        @Override
        public void onSkippedVideo() {
        }
    };


    /**
     * The null check covers the first loadAd, before any ad has been created.
     */
    private void onDestroy() {

        if (mTTFullVideoAd != null) {
            mTTFullVideoAd.destroy();
        }
    }
}
