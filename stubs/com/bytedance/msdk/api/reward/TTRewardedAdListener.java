// Stand-in for the ad mediation SDK (an ad service that no registry serves): plain, for the plugin to run.
package com.bytedance.msdk.api.reward;

import com.bytedance.msdk.api.AdError;

public interface TTRewardedAdListener {
  void onRewardedAdShow();

  void onRewardedAdShowFail(AdError error);

  void onRewardClick();

  void onRewardedAdClosed();

  void onVideoComplete();

  void onVideoError();

  void onRewardVerify(RewardItem rewardItem);

  void onSkippedVideo();
}
