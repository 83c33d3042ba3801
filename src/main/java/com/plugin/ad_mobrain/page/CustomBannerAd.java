/*
 * Hosts a banner ad inside a Flutter platform view. The constructor reads the creation parameters,
 * builds an empty FrameLayout and starts a load, and the load callback swaps the SDK's banner view
 * into that layout. Every listener event and load event goes to Dart through AdResult.Nativate,
 * tagged with bannerKey. Flutter shows the layout from the start, so it stays empty until a load
 * succeeds, and dispose destroys the current ad and empties the layout.
 */
package com.plugin.ad_mobrain.page;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerViewAd;
import com.plugin.ad_mobrain.PluginDelegate;
import com.plugin.ad_mobrain.utils.AdResult;

import io.flutter.plugin.platform.PlatformView;

import java.util.Map;
import java.util.Objects;

public class CustomBannerAd  implements PlatformView {
    
    private PluginDelegate pluginDelegate;

    private String adId = "";
    private int width = 0;
    private int height = 0;

    private String bannerKey;

    private TTBannerViewAd mTTBannerViewAd;
    private TTAdBannerListener ttAdBannerListener;

    private final static String TAG = "BannerAd";
    private FrameLayout layout;

    CustomBannerAd(PluginDelegate delegate, Map<String, Object> creationParams) {
        // One listener is built here and reused, because loadBannerAd attaches this same instance
        // to every new TTBannerViewAd. It reads bannerKey when an event fires, not when it is
        // built, so assigning bannerKey later in the constructor still works.
        this.ttAdBannerListener = new TTAdBannerListener() {
            @Override
            public void onAdOpened() {
                AdResult.Nativate(AdResult.onAdOpened,"banner广告open",TAG,null, bannerKey);
            }

            @Override
            public void onAdLeftApplication() {
                AdResult.Nativate(AdResult.onAdLeftApp,"banner广告onadleft",TAG,null, bannerKey);
            }

            @Override
            public void onAdClosed() {
                AdResult.Nativate(AdResult.onAdClosed,"banner广告close",TAG,null, bannerKey);
            }

            @Override
            public void onAdClicked() {
                // 广告被点击
                AdResult.Nativate(AdResult.onAdClick,"banner广告click",TAG,null, bannerKey);
            }

            @Override
            public void onAdShow() {
                // 广告展示
                AdResult.Nativate(AdResult.onAdShown,"banner广告show",TAG,null, bannerKey);
            }

            // A failed show destroys the banner and starts a full reload with a new
            // TTBannerViewAd. No failure event is sent to Dart in this case.
            @Override
            public void onAdShowFail(AdError adError) {
                mTTBannerViewAd.destroy();
                loadBannerAd();
            }
        };
        this.pluginDelegate = delegate;
        // All four keys must be present, or requireNonNull throws NullPointerException. Width and
        // height go through toString before parsing, so an Integer 320 becomes "320" and parses to
        // 320, while a Double 320.0 becomes "320.0" and throws NumberFormatException.
        this.adId = Objects.requireNonNull(creationParams.get("bannerId")).toString();
        this.width = Integer.parseInt(Objects.requireNonNull(creationParams.get("width")).toString());
        this.height = Integer.parseInt(Objects.requireNonNull(creationParams.get("height")).toString());
        this.bannerKey = Objects.requireNonNull(creationParams.get("bannerKey")).toString();

        // The layout has to exist before loadBannerAd runs, because both load callbacks clear it
        // and the success callback fills it.
        layout = new FrameLayout(this.pluginDelegate.activity);

        loadBannerAd();
    }

    /**
     * Each call builds a new ad object and reassigns mTTBannerViewAd; dispose destroys the latest
     * one, and a failed show the one before it.
     */
    private void loadBannerAd() {
//        创建TTBannerViewAd对象
        mTTBannerViewAd = new TTBannerViewAd(this.pluginDelegate.activity, this.adId);
        //设置自动刷新秒数
        mTTBannerViewAd.setRefreshTime(30);
        mTTBannerViewAd.setAllowShowCloseBtn(true);
//        设置广告状态监听器
        mTTBannerViewAd.setTTAdBannerListener(ttAdBannerListener);
        //构造广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1) //广告类型
                .setBannerSize(6) //Banner 尺寸
                .setImageAdSize(width, height)    //单位px
                .build();

        mTTBannerViewAd.loadAd(adSlot, new TTAdBannerLoadCallBack() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                AdResult.Nativate(AdResult.onAdFailed,"banner广告:" + adError.message + "详情请根据code:(" + adError.code+") 在官方文档查询",TAG,null, bannerKey);
                // Clearing on failure means a banner view left from an earlier successful load
                // does not stay on screen after a failed reload.
                layout.removeAllViews();
            }

            @Override
            public void onAdLoaded() {
                // Clearing first keeps at most one banner view in the layout, even when loads
                // repeat after show failures.
                layout.removeAllViews();
                AdResult.Nativate(AdResult.onAdLoaded,"banner广告onload",TAG,null, bannerKey);
                // onAdLoaded has already been sent before this check, so a null banner view leaves
                // the layout empty even though Dart was told the ad loaded.
                if (mTTBannerViewAd != null) {
                    View bannerView = mTTBannerViewAd.getBannerView();
                    if (bannerView != null) {
                        layout.addView(bannerView);
                    }
                }
            }
        });
    }

    @Override
    public View getView() {
        return layout;
    }


    @Override
    public void dispose() {
        // Only the instance currently held in mTTBannerViewAd is destroyed here.
        if (mTTBannerViewAd != null) {
            mTTBannerViewAd.destroy();
        }
        layout.removeAllViews();
    }
}
