// Stand-in for the ad mediation SDK (an ad service that no registry serves): plain, for the plugin to run.
package com.bytedance.msdk.api.splash;

import com.bytedance.msdk.api.AdError;

public interface TTSplashAdLoadCallback {
  void onSplashAdLoadFail(AdError adError);

  void onSplashAdLoadSuccess();

  void onAdLoadTimeout();
}
