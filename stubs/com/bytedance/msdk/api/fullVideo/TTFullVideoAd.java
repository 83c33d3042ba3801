// Stand-in for the ad mediation SDK (an ad service that no registry serves): plain, for the plugin to run.
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;

public class TTFullVideoAd {
  private final String adUnitId;

  public TTFullVideoAd(Activity activity, String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void loadFullAd(AdSlot adSlot, TTFullVideoAdLoadCallback callback) {
    TTMediationAdSdk.answerLoad(adUnitId, () -> {
      callback.onFullVideoAdLoad();
      callback.onFullVideoCached();
    }, callback::onFullVideoLoadFail);
  }

  /** On the main looper, the viewer sees the video to its end, then closes it. */
  public void showFullAd(Activity activity, TTFullVideoAdListener listener) {
    TTMediationAdSdk.post(() -> {
      listener.onFullVideoAdShow();
      listener.onVideoComplete();
      listener.onFullVideoAdClosed();
    });
  }

  public void destroy() {}
}
