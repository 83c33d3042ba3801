/*
 * Callbacks an adapter fires for a native ad's load, render, show, click, close and failure.
 */
package com.plugin.ad_mobrain.config;

import android.view.View;

public interface NativeAdapterListen {
  void onFail(String err);

  void onClick();

  void onClosed();

  void onLoad();

  void onRenderSuccessListen(View view);

  void onShow(String err);

}
