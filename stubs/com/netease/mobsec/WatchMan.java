// Small replacement for the risk SDK and its server (served by no registry here). init needs a
// product number (a failed init leaves the SDK uninitialised); a token is built from the state in
// force and a fresh random part. Callbacks come on the main thread.
package com.netease.mobsec;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.UUID;

public class WatchMan {
  public static final int CODE_OK = 200;
  public static final int CODE_NO_PRODUCT = 401;
  public static final int CODE_NOT_INIT = 402;

  private static String productNum;
  private static WatchManConf conf;
  private static String customTrackId;
  private static boolean seniorCollect;

  public static void init(Context context, String product, WatchManConf watchManConf, InitCallback callback) {
    if (TextUtils.isEmpty(product)) {
      productNum = null;
      post(() -> callback.onResult(CODE_NO_PRODUCT, "productNum is empty"));
      return;
    }
    productNum = product;
    conf = watchManConf;
    customTrackId = watchManConf.customTrackId;
    post(() -> callback.onResult(CODE_OK, "init success"));
  }

  public static void getTokenAsync(int timeout, GetTokenCallback callback) {
    if (productNum == null) {
      post(() -> callback.onResult(CODE_NOT_INIT, "init has not succeeded", ""));
      return;
    }
    String token = "productNum=" + productNum + ";url=" + conf.url + ";channel=" + conf.channel
        + ";collectApk=" + conf.collectApk + ";collectSensor=" + conf.collectSensor
        + ";extra=" + conf.extraData + ";trackId=" + customTrackId
        + ";seniorCollect=" + seniorCollect + ";nonce=" + UUID.randomUUID();
    post(() -> callback.onResult(CODE_OK, "ok", token));
  }

  public static void setSeniorCollectStatus(boolean status) {
    seniorCollect = status;
  }

  public static void setCustomTrackId(String trackId) {
    customTrackId = trackId;
  }

  private static void post(Runnable task) {
    new Handler(Looper.getMainLooper()).post(task);
  }
}
