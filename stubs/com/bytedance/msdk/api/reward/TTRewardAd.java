// Stand-in for the ad mediation SDK (an ad service that no registry serves): plain, for the plugin to run.
package com.bytedance.msdk.api.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;

public class TTRewardAd {
  private final String adUnitId;
  private AdSlot adSlot;
  private boolean ready;

  public TTRewardAd(Activity activity, String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void loadRewardAd(AdSlot adSlot, TTRewardedAdLoadCallback callback) {
    this.adSlot = adSlot;
    TTMediationAdSdk.answerLoad(adUnitId, () -> {
      ready = true;
      callback.onRewardVideoAdLoad();
      callback.onRewardVideoCached();
    }, callback::onRewardVideoLoadFail);
  }

  /** Ready from a successful load until the ad is shown or destroyed. */
  public boolean isReady() {
    return ready;
  }

  /** On the main looper, the viewer watches the video to its end, is rewarded with the slot's reward, and closes it. */
  public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
    ready = false;
    TTMediationAdSdk.post(() -> {
      listener.onRewardedAdShow();
      listener.onVideoComplete();
      listener.onRewardVerify(new RewardItem(adSlot.rewardName, adSlot.rewardAmount));
      listener.onRewardedAdClosed();
    });
  }

  public void destroy() {
    ready = false;
  }
}
