// Stand-in for the ad mediation SDK (an ad service that no registry serves): plain, for the plugin to run.
package com.bytedance.msdk.api.nativeAd;

import android.view.View;

public interface TTNativeExpressAdListener {
  void onAdClick();

  void onAdShow();

  void onRenderFail(View view, String msg, int code);

  void onRenderSuccess(float width, float height);
}
