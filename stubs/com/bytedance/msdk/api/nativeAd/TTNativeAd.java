// Stand-in for the ad mediation SDK (an ad service that no registry serves): plain, for the plugin to run.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.TTMediationAdSdk;

public class TTNativeAd {
  private final Context context;
  private final String label;
  private TTNativeExpressAdListener listener;
  private View expressView;

  TTNativeAd(Context context, String label) {
    this.context = context;
    this.label = label;
  }

  public void setTTNativeAdListener(TTNativeExpressAdListener listener) {
    this.listener = listener;
  }

  /** Renders to a view that shows the ad's unit id; once it is on screen the listener hears onAdShow. */
  public void render() {
    expressView = TTMediationAdSdk.adView(context, label);
    listener.onRenderSuccess(-1, -2);
    listener.onAdShow();
  }

  public View getExpressView() {
    return expressView;
  }

  public void destroy() {
    expressView = null;
  }
}
