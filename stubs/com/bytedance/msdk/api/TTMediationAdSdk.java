// Stand-in for the ad mediation SDK (an ad service that no registry serves): plain, for the plugin to run.
// Keeps what initialize got; its config counts as loaded once it was initialised with an app id.
package com.bytedance.msdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TTMediationAdSdk {
  private static TTAdConfig config;
  private static final List<TTSettingConfigCallback> callbacks = new ArrayList<>();

  public static void initialize(Context context, TTAdConfig adConfig) {
    config = adConfig;
    if (configLoadSuccess()) {
      for (TTSettingConfigCallback callback : new ArrayList<>(callbacks)) {
        post(callback::configLoad);
      }
    }
  }

  public static boolean configLoadSuccess() {
    return config != null && !TextUtils.isEmpty(config.appId);
  }

  public static void registerConfigCallback(TTSettingConfigCallback callback) {
    callbacks.add(callback);
  }

  public static void unregisterConfigCallback(TTSettingConfigCallback callback) {
    callbacks.remove(callback);
  }

  /** Answers a load on the main thread: an AdError while not initialised or without a unit id, else success. */
  public static void answerLoad(String adUnitId, Runnable loaded, Failure failed) {
    post(() -> {
      if (!configLoadSuccess()) {
        failed.onFail(new AdError(1, "sdk not initialized"));
      } else if (TextUtils.isEmpty(adUnitId)) {
        failed.onFail(new AdError(2, "ad unit id is empty"));
      } else {
        loaded.run();
      }
    });
  }

  public static void post(Runnable task) {
    new Handler(Looper.getMainLooper()).post(task);
  }

  /** The view a shown ad puts on screen: it says which unit id it holds. */
  public static View adView(Context context, String adUnitId) {
    TextView view = new TextView(context);
    view.setText("ad " + adUnitId);
    return view;
  }

  public interface Failure {
    void onFail(AdError error);
  }
}
