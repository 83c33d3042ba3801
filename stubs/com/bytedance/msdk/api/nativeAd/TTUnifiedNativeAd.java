// Stand-in for the ad mediation SDK (an ad service that no registry serves): plain, for the plugin to run.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;

import java.util.ArrayList;
import java.util.List;

public class TTUnifiedNativeAd {
  private final Context context;
  private final String adUnitId;
  private final List<String> adLoadInfoList = new ArrayList<>();

  public TTUnifiedNativeAd(Context context, String adUnitId) {
    this.context = context;
    this.adUnitId = adUnitId;
  }

  /** One line for each load that has answered: the unit id and its outcome. */
  public List<String> getAdLoadInfoList() {
    return adLoadInfoList;
  }

  /** A successful load hands over adCount ads. */
  public void loadAd(AdSlot adSlot, TTNativeAdLoadCallback callback) {
    TTMediationAdSdk.answerLoad(adUnitId, () -> {
      List<TTNativeAd> ads = new ArrayList<>();
      for (int i = 0; i < adSlot.adCount; i++) {
        ads.add(new TTNativeAd(context, adUnitId + " #" + (i + 1)));
      }
      adLoadInfoList.add(adUnitId + ": loaded " + ads.size());
      callback.onAdLoaded(ads);
    }, error -> {
      adLoadInfoList.add(adUnitId + ": " + error.message);
      callback.onAdLoadedFial(error);
    });
  }
}
