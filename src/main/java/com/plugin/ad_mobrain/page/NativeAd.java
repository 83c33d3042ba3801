/*
 * Requests native ads for one ad unit as soon as it is constructed, configured from a
 * creation-parameter map. The constructor picks the load callback once. With a custom listener,
 * loaded ads go to that listener; without one, they are appended to the delegate's shared
 * _nativeAdList pool. Either way, load and failure outcomes are reported through
 * AdResult.Nativate, tagged with nativeKey.
 */
package com.plugin.ad_mobrain.page;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.AdmobNativeAdOptions;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.plugin.ad_mobrain.PluginDelegate;
import com.plugin.ad_mobrain.utils.AdResult;
import com.plugin.ad_mobrain.utils.MainThreadResult;
import com.plugin.ad_mobrain.utils.UIUtils;
import com.plugin.ad_mobrain.utils.VideoOptionUtil;

import java.util.List;
import java.util.Map;

public class NativeAd {
  private static String TAG = "NativeAd";
  private TTUnifiedNativeAd mTTAdNative;
  private String mAdUnitId;
  private int mAdStyle;
  private TTNativeAdLoadCallback ttNativeAdLoadCallback;
  private PluginDelegate pluginDelegate;
  private String nativeKey;
  private CustomNativeAd.NativeCustomListen nativeCustomListen;
  private MainThreadResult _result;
  private int width;
  private int height;
  private int adCount;

  /**
   * Returns the loader made by the latest loadNativeAd call, which replaces it on every load.
   */
  public TTUnifiedNativeAd getmTTAdNative() {
    return mTTAdNative;
  }

  public NativeAd(
      PluginDelegate delegate,
      Map<String, Object> creationParams,
      MainThreadResult result,
      CustomNativeAd.NativeCustomListen listen) {
    pluginDelegate = delegate;
    // Every key must be present, or toString throws NullPointerException. Numeric values go
    // through parseInt, so "300" works but "300.0" throws NumberFormatException.
    mAdUnitId = creationParams.get("nativeId").toString();
    mAdStyle = Integer.parseInt(creationParams.get("mAdStyle").toString());
    width = Integer.parseInt(creationParams.get("width").toString());
    height = Integer.parseInt(creationParams.get("height").toString());
    adCount = Integer.parseInt(creationParams.get("adCount").toString());
    nativeKey = creationParams.get("nativeKey").toString();
    nativeCustomListen = listen;
    _result = result;
    if (listen != null) {
      this.ttNativeAdLoadCallback = TTNativeAdLoadCallbackFetchListen();
    } else {
      this.ttNativeAdLoadCallback = TTNativeAdLoadCallbackFetchListenDef();
    }

    // load ad for the first time
    loadNativeAd();
  }

  private TTNativeAdLoadCallback TTNativeAdLoadCallbackFetchListenDef() {
    return new TTNativeAdLoadCallback() {

      @Override
      public void onAdLoaded(List<TTNativeAd> ads) {
        // A null list is dropped with no event. Otherwise the reported count also includes ads
        // added by earlier loads.
        if (ads != null) {
          pluginDelegate._nativeAdList.addAll(ads);
          AdResult.Nativate(
              AdResult.onAdLoaded,
              "onadLoad 当前缓存池里面还有多少广告===>" + pluginDelegate._nativeAdList.size(),
              TAG,
              null,
              nativeKey,
              null);
        }
      }

      @Override
      public void onAdLoadedFial(AdError error) {
        // The message carries the SDK's error message and numeric code.
        AdResult.Nativate(
            AdResult.onAdFailed,
            "native广告:" + error.message + "详情请根据code:(" + error.code + ") 在官方文档查询",
            TAG,
            null,
            nativeKey,
            null);
      }
    };
  }

  private TTNativeAdLoadCallback TTNativeAdLoadCallbackFetchListen() {
    return new TTNativeAdLoadCallback() {

      @Override
      public void onAdLoaded(List<TTNativeAd> ads) {
        if (ads != null) {
          // Ads are handed to the listener, not added to the pool, so the size in the message
          // reflects only ads placed there elsewhere.
          nativeCustomListen.onLoad(ads);
          AdResult.Nativate(
              AdResult.onAdLoaded,
              "onadLoad 当前缓存池里面还有多少广告===>" + pluginDelegate._nativeAdList.size(),
              TAG,
              null,
              nativeKey,
              null);
        }
      }

      @Override
      public void onAdLoadedFial(AdError error) {
        AdResult.Nativate(
            AdResult.onAdFailed,
            "native广告:" + error.message + "详情请根据code:(" + error.code + ") 在官方文档查询",
            TAG,
            null,
            nativeKey,
            null);
      }
    };
  }

  private void loadNativeAd() {
    mTTAdNative = new TTUnifiedNativeAd(this.pluginDelegate.activity, mAdUnitId);
    TTVideoOption videoOption = VideoOptionUtil.getTTVideoOption();
    // Style 1 switches to the second video option preset, and every other style keeps the default
    // one.
    if (mAdStyle == 1) {
      videoOption = VideoOptionUtil.getTTVideoOption2();
    }

    AdmobNativeAdOptions admobOptions = new AdmobNativeAdOptions();
    admobOptions
        .setAdChoicesPlacement(1)
        .setRequestMultipleImages(true)
        .setReturnUrlsForImageAssets(true);

    // A 40 by 13 dp box, converted to pixels for the app's density, pinned top-right and passed as
    // the GDT logo placement.
    FrameLayout.LayoutParams layoutParams =
        new FrameLayout.LayoutParams(
            UIUtils.dip2px(this.pluginDelegate.activity.getApplicationContext(), 40),
            UIUtils.dip2px(this.pluginDelegate.activity.getApplicationContext(), 13),
            Gravity.TOP | Gravity.RIGHT);

    // Width, height and count come straight from the creation parameters, so the requested image
    // size equals the values the caller passed.
    AdSlot adSlot =
        new AdSlot.Builder()
            .setTTVideoOption(videoOption)
            .setAdmobNativeAdOptions(admobOptions)
            .setAdStyleType(mAdStyle)
            .setImageAdSize(this.width, this.height)
            .setAdCount(adCount)
            .setGdtNativeAdLogoParams(layoutParams)
            .build();


    mTTAdNative.getAdLoadInfoList();

    // Results arrive through the callback chosen in the constructor.
    mTTAdNative.loadAd(adSlot, ttNativeAdLoadCallback);


  }
}
