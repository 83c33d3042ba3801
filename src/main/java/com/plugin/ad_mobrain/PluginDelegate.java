/*
 * Answers calls from the Dart side on the plugin's method channel and sends events back over its
 * event channel. onMethodCall picks a handler by method name. Each handler reads named arguments,
 * then initialises the ad SDK config, starts an interstitial, reward video or full-screen video
 * object, launches the splash activity or reads a device ID, and answers through the Result. The
 * reward video page is kept between calls so a later call can play it or ask its status, and the
 * newest delegate is reachable statically through getInstance.
 */
package com.plugin.ad_mobrain;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.IGetter;
import com.plugin.ad_mobrain.config.TTAdConfig;
import com.plugin.ad_mobrain.config.TTAdManagerHolder;
import com.plugin.ad_mobrain.page.CustomBannerAdFactory;
import com.plugin.ad_mobrain.page.CustomNativeAdFactory;
import com.plugin.ad_mobrain.page.FullScreenVideoAd;
import com.plugin.ad_mobrain.page.InterstitialPage;
import com.plugin.ad_mobrain.page.RewardVideoPage;
import com.plugin.ad_mobrain.page.SplashActivity;
import com.plugin.ad_mobrain.utils.MainThreadResult;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

public class PluginDelegate implements MethodChannel.MethodCallHandler, EventChannel.StreamHandler {

    public Activity activity;
    public FlutterPlugin.FlutterPluginBinding bind;
    /**
     * Set by onListen and cleared by onCancel; while it is null, addEvent drops its data.
     */
    private EventChannel.EventSink eventSink;
    /**
     * Each constructor overwrites it, so getInstance returns the most recently created delegate,
     * or null before the first one.
     */
    private static PluginDelegate _instance;

    private MethodChannel.Result result;

    public static PluginDelegate getInstance() {
        return _instance;
    };

    /**
     * Replaced by every load call of showRewardAd and read by its play mode and by
     * getRewardStatus; null until the first load.
     */
    private RewardVideoPage rewardPage;

    /**
     * Native ads loaded and not yet shown, shared by this delegate's native views.
     */
    public final List<TTNativeAd> _nativeAdList = new ArrayList<>();

    public PluginDelegate(Activity activity, FlutterPlugin.FlutterPluginBinding binding) {
        this.activity = activity;
        this.bind = binding;
        _instance = this;

    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        eventSink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        eventSink = null;
    }


    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        final String method = call.method;
        // The wrapper is built for every call, but only the oaid, RewardVideoAd, fullScreenVideoAd
        // and getRewardStatus handlers receive it; the others answer on the raw result.
        MainThreadResult mainThreadResult = new MainThreadResult(result);

        if (method.equals("initAd")) {
            this.adInit(call, result);
        } else if (method.equals("InterstitialAd")) {
            this.showInterstitialAd(call, result);
        } else if (method.equals("oaid")) {
            this.getOaid(call, mainThreadResult);
        } else if (method.equals("RewardVideoAd")) {
            this.showRewardAd(call, mainThreadResult);
        } else if (method.equals("imei")) {
            this.getImei(call, result);
        } else if (method.equals("splashAd")) {
            this.SplashAd(call, result);
        } else if (method.equals("fullScreenVideoAd")) {
            this.FullScreenVideoAd(call, mainThreadResult);
        } else if (method.equals("getRewardStatus")) {
            this.getRewardStatus(call, mainThreadResult);
        } else {
            result.notImplemented();
        }
    }

    /**
     * Events go out as success values on the stream; nothing is queued while no listener is
     * attached, so events sent before onListen are lost.
     */
    public void addEvent(Object data) {
        if (eventSink != null) {
            eventSink.success(data);
        }
    }

    /**
     * The view type strings must match the ones the Dart side uses to create these platform views;
     * each factory holds this delegate.
     */
    public void registerBannerView() {
        this.bind
                .getPlatformViewRegistry()
                .registerViewFactory("com.mobrain.banner", new CustomBannerAdFactory(this));
    }

    public void registerNativeView() {
        this.bind
                .getPlatformViewRegistry()
                .registerViewFactory("com.mobrain.native", new CustomNativeAdFactory(this));
    }


    /**
     * Missing arguments arrive as null and go into the config as such; the reply is true once
     * TTAdManagerHolder.init returns, with no outcome check here.
     */
    public void adInit(MethodCall call, MethodChannel.Result result) {
        String appId = call.argument("appId");
        String appName = call.argument("appName");
        Boolean openDebug = call.argument("openDebug");
        Boolean usePangleTextureView = call.argument("usePangleTextureView");
        Boolean allowPangleShowNotify = call.argument("allowPangleShowNotify");
        TTAdConfig adConfig = new TTAdConfig();
        adConfig.setAPP_ID(appId);
        adConfig.setAPP_NAME(appName);
        adConfig.setOPEN_DEBUG(openDebug);
        adConfig.setALLOW_PANGLE_SHOW_NOTIFY(allowPangleShowNotify);
        adConfig.setUSE_PANGLE_TEXTURE_VIEW(usePangleTextureView);
        Log.i("adConfig", adConfig.toString());
        TTAdManagerHolder.init(activity, adConfig);
        result.success(true);
    }

    /**
     * isPlay selects the mode: true plays an already loaded page, false loads a new one. isPlay
     * and scenario must be present, since unboxing a missing value throws NullPointerException.
     */
    public void showRewardAd(MethodCall call, MainThreadResult result) {
        String RewardVideoRewardType = call.argument("RewardVideoRewardType");
        String RewardVideoExtra = call.argument("RewardVideoExtra");
        int scenario = call.argument("scenario");
        Boolean playAd = call.argument("isPlay");
        if (playAd) {
            // This plays only when a loaded page reports ready, and replies whether it played.
            boolean ready = rewardPage != null && rewardPage.getStatus();
            if (ready) {
                rewardPage.playAd(scenario, RewardVideoRewardType, RewardVideoExtra);
            }
            result.success(ready);
            return;
        }
        // Load mode replaces any earlier page, so later play and status calls refer to this load.
        // rewardAmount must also be present, and the reply is left to RewardVideoPage, which
        // receives the result.
        String RewardVideoId = call.argument("RewardVideoId");
        String userId = call.argument("userId");
        String rewardName = call.argument("rewardName");
        int rewardAmount = call.argument("rewardAmount");
        this.rewardPage = new RewardVideoPage(activity, RewardVideoId, userId, rewardName, rewardAmount, RewardVideoExtra, RewardVideoRewardType, scenario, result);
        this.rewardPage.showAd();
    }

    /**
     * Example: before any load this replies false; after a load it replies whatever the page's
     * getStatus returns.
     */
    public void getRewardStatus(MethodCall call, MainThreadResult result) {
        if (this.rewardPage != null) {
            result.success(this.rewardPage.getStatus());
        } else {
            result.success(false);
        }
    }

    public void showInterstitialAd(MethodCall call, MethodChannel.Result result) {
        String interstitialId = call.argument("InterstitialId");
        // A new page for each call, not kept, so there is no later status query for interstitials.
        InterstitialPage interstitialPage = new InterstitialPage();
        try {
            interstitialPage.loadInteractionAd(activity, interstitialId);
            // Success means loadInteractionAd returned, not that the ad was shown. An exception is
            // logged and answered false.
            result.success(true);
        } catch (Exception e) {
            Log.i("错误", e.getMessage());
            result.success(false);
        }
    }

    /**
     * The reply is the OAID string, or an empty string both when the device lacks support and when
     * retrieval fails, so the Dart side cannot tell those two cases apart.
     */
    public void getOaid(MethodCall call, MainThreadResult result) {
        if (DeviceID.supportedOAID(activity)) {
            DeviceID.getOAID(activity, new IGetter() {
                @Override
                public void onOAIDGetComplete(String oaid) {
                    result.success(oaid);
                }

                @Override
                public void onOAIDGetError(Exception error) {
                    result.success("");
                }
            });
        } else {
            result.success("");
        }
    }


    public void getImei(MethodCall call, MethodChannel.Result result) {
        String imei = DeviceID.getUniqueID(activity);
        result.success(imei);
    }

    public void SplashAd(MethodCall call, MethodChannel.Result result) {
        String splashId = call.argument("SplashId");
        String splashFilePath = call.argument("splashFilePath");
        String appId = call.argument("appId");
        String adNetworkSlotId = call.argument("adNetworkSlotId");
        // The extras are copied as given, null when an argument is absent, and only SplashId
        // changes its key to splashId.
        Intent intent = new Intent();
        intent.setClass(activity, SplashActivity.class);
        intent.putExtra("splashId", splashId);
        intent.putExtra("splashFilePath", splashFilePath);
        intent.putExtra("appId", appId);
        intent.putExtra("adNetworkSlotId", adNetworkSlotId);
        activity.startActivity(intent);
        // Success means the splash screen was started; the ad's outcome arrives as events.
        result.success(true);
    }

    public void FullScreenVideoAd(MethodCall call, MainThreadResult result) {
        String fullScreenVideoVerticalId = call.argument("fullScreenVideoVerticalId");
        String userId = call.argument("userId");
        String extra = call.argument("extra");
        // template and orientation must be present as ints. The FullScreenVideoAd object is not
        // kept and gets the result, so this method does not reply itself.
        int template = call.argument("template");
        String curReward = call.argument("curReward");
        int orientation = call.argument("orientation");
        FullScreenVideoAd fullScreenVideoAd = new FullScreenVideoAd(
                fullScreenVideoVerticalId,
                template,
                userId,
                extra,
                curReward,
                orientation,
                result
        );
        fullScreenVideoAd.loadAd();
    }
}
