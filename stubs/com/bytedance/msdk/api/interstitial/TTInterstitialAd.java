// Stand-in for the ad mediation SDK (an ad service that no registry serves): plain, for the plugin to run.
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;

public class TTInterstitialAd {
  private final String adUnitId;
  private TTInterstitialAdListener listener;

  public TTInterstitialAd(Activity activity, String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void loadAd(AdSlot adSlot, TTInterstitialAdLoadCallback callback) {
    TTMediationAdSdk.answerLoad(adUnitId, callback::onInterstitialLoad, callback::onInterstitialLoadFail);
  }

  public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
    this.listener = listener;
  }

  /** On the main looper, the viewer sees the ad, then closes it. */
  public void showAd(Activity activity) {
    TTMediationAdSdk.post(() -> {
      listener.onInterstitialShow();
      listener.onInterstitialClosed();
    });
  }
}
