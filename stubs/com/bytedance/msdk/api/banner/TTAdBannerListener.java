// Stand-in for the ad mediation SDK (an ad service that no registry serves): plain, for the plugin to run.
package com.bytedance.msdk.api.banner;

import com.bytedance.msdk.api.AdError;

public interface TTAdBannerListener {
  void onAdOpened();

  void onAdLeftApplication();

  void onAdClosed();

  void onAdClicked();

  void onAdShow();

  void onAdShowFail(AdError adError);
}
