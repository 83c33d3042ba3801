/*
 * Loads an interstitial ad for a given activity and ad unit, shows it as soon as it loads, and
 * reports each event to Dart through AdResult.Nativate with no key. The activity and unit id are
 * kept in fields so that a failed show can call loadInteractionAd again with the same values. Each
 * call builds a fresh TTInterstitialAd. The display listener is attached only after a successful
 * load, just before showAd.
 */
package com.plugin.ad_mobrain.page;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;
import com.plugin.ad_mobrain.utils.AdResult;
import com.plugin.ad_mobrain.utils.VideoOptionUtil;

public class InterstitialPage {
    private final String TAG = "InterstitialAd";


    private Activity activity;
    private String mAdUnitId;

    private TTInterstitialAd mInterstitialAd;
    /**
     * The constructor stores nothing, so loadInteractionAd must run before the listener's reload
     * path can use activity and mAdUnitId.
     */
    public InterstitialPage( ) { }

    public void loadInteractionAd(Activity activity, String mAdUnitId) {
        this.activity = activity;
        this.mAdUnitId = mAdUnitId;
        this.mInterstitialAd = new TTInterstitialAd(this.activity, this.mAdUnitId);

        TTVideoOption ttVideoOption = VideoOptionUtil.getTTVideoOption();
        int width = 600;
        int height = 600;
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setTTVideoOption(ttVideoOption)
                .setImageAdSize(width, height) //根据广告平台选择的尺寸，传入同比例尺寸
                .build();
        // The anonymous callback captures the activity passed to this call. If a later call
        // changes the field, this load still shows on its own activity.
        final Activity finalActivity = this.activity;
        mInterstitialAd.loadAd(adSlot, new TTInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoadFail(AdError adError) {
                // Load failures are logged and sent to Dart. No retry follows, unlike a failed
                // show.
                Log.i(TAG, adError.message);

                AdResult.Nativate(AdResult.onAdFailed,"插屏广告:" + adError.message + "详情请根据code:(" + adError.code+") 在官方文档查询",TAG,null, null);
            }

            @Override
            public void onInterstitialLoad() {
                AdResult.Nativate(AdResult.onAdLoaded,"插屏广告: onadLoad",TAG,null, null);
                //资源返回后再调用show
                mInterstitialAd.setTTAdInterstitialListener(interstitialListener);
                mInterstitialAd.showAd(finalActivity);
            }
        });
    }

    /**
     * One listener instance serves every reload. It is attached again to each new TTInterstitialAd
     * when that ad loads.
     */
    TTInterstitialAdListener interstitialListener = new TTInterstitialAdListener() {
        @Override
        public void onInterstitialShow() {
            AdResult.Nativate(AdResult.onAdShown,"插屏广告show",TAG,null, null);
        }

        @Override
        public void onInterstitialShowFail(AdError adError) {
            //展示广告出错时重新加载
            Log.d(TAG, "onInterstitialShowFail");
            // The reload reuses the stored activity and unit id, replaces mInterstitialAd, and
            // shows the new ad once it loads.
            loadInteractionAd(activity,mAdUnitId);
        }

        @Override
        public void onInterstitialAdClick() {
            AdResult.Nativate(AdResult.onAdClick,"插屏广告click",TAG,null, null);
        }

        @Override
        public void onInterstitialClosed() {
            AdResult.Nativate(AdResult.onAdClosed,"插屏广告close",TAG,null, null);
        }

        @Override
        public void onAdOpened() {
            AdResult.Nativate(AdResult.onAdOpened,"插屏广告open",TAG,null, null);
        }

        @Override
        public void onAdLeftApplication(){
            AdResult.Nativate(AdResult.onAdLeftApp,"插屏广告onadleft",TAG,null, null);
        }
    };
}
