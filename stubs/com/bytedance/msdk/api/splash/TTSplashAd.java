// Stand-in for the ad mediation SDK (an ad service that no registry serves): plain, for the plugin to run.
// A shown splash counts down on the main looper and then dismisses itself.
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;

public class TTSplashAd {
  private static final int COUNTDOWN_MS = 3000;
  private final Activity activity;
  private final String adUnitId;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private TTSplashAdListener listener;

  public TTSplashAd(Activity activity, String adUnitId) {
    this.activity = activity;
    this.adUnitId = adUnitId;
  }

  public void setTTAdSplashListener(TTSplashAdListener listener) {
    this.listener = listener;
  }

  /** The stand-in answers before any timeout, so onAdLoadTimeout is not called. */
  public void loadAd(AdSlot adSlot, PangleNetworkRequestInfo info, TTSplashAdLoadCallback callback, int timeout) {
    TTMediationAdSdk.answerLoad(adUnitId, callback::onSplashAdLoadSuccess, callback::onSplashAdLoadFail);
  }

  public void showAd(ViewGroup container) {
    container.addView(TTMediationAdSdk.adView(activity, adUnitId));
    listener.onAdShow();
    handler.postDelayed(listener::onAdDismiss, COUNTDOWN_MS);
  }

  /** The stand-in is no network of those the mediation names by id. */
  public int getAdNetworkPlatformId() {
    return 0;
  }

  public void destroy() {
    handler.removeCallbacksAndMessages(null);
  }
}
