// Stand-in for the ad mediation SDK (an ad service that no registry serves): plain, for the plugin to run.
package com.bytedance.msdk.api.banner;

import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;

public class TTBannerViewAd {
  private final Context context;
  private final String adUnitId;
  private TTAdBannerListener listener;
  private View bannerView;

  public TTBannerViewAd(Context context, String adUnitId) {
    this.context = context;
    this.adUnitId = adUnitId;
  }

  public void setRefreshTime(int seconds) {}

  public void setAllowShowCloseBtn(boolean allow) {}

  public void setTTAdBannerListener(TTAdBannerListener listener) {
    this.listener = listener;
  }

  /** A loaded banner is shown at once, and its listener hears onAdShow. */
  public void loadAd(AdSlot adSlot, TTAdBannerLoadCallBack callback) {
    TTMediationAdSdk.answerLoad(adUnitId, () -> {
      bannerView = TTMediationAdSdk.adView(context, adUnitId);
      callback.onAdLoaded();
      if (listener != null) {
        listener.onAdShow();
      }
    }, callback::onAdFailedToLoad);
  }

  public View getBannerView() {
    return bannerView;
  }

  public void destroy() {
    bannerView = null;
  }
}
