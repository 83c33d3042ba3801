// Stand-in for the ad mediation SDK (an ad service that no registry serves): plain, for the plugin to run.
package com.bytedance.msdk.api.reward;

import com.bytedance.msdk.api.AdError;

public interface TTRewardedAdLoadCallback {
  void onRewardVideoLoadFail(AdError adError);

  void onRewardVideoAdLoad();

  void onRewardVideoCached();
}
