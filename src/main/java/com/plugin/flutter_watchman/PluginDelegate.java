/*
 * Routes Flutter method-channel calls to the WatchMan SDK and to RootHelper, wrapping each channel
 * reply in a MainThreadResult. init builds a WatchManConf from the call arguments before starting
 * the SDK. The SDK callbacks answer with JSON strings holding code and msg, plus token for
 * getToken. The event-channel handlers do nothing.
 */
package com.plugin.flutter_watchman;

import android.app.Activity;

import com.netease.htprotect.bundle.RootHelper;
import com.plugin.ad_mobrain.utils.MainThreadResult;
import com.netease.mobsec.GetTokenCallback;
import com.netease.mobsec.InitCallback;
import com.netease.mobsec.WatchMan;
import com.netease.mobsec.WatchManConf;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PluginDelegate
    implements MethodChannel.MethodCallHandler,
        EventChannel.StreamHandler {

  public Activity activity;
  public FlutterPlugin.FlutterPluginBinding bind;
  private WatchManConf myconf;

  /**
   * Set by each constructor call, so getInstance returns the most recently created delegate, or
   * null before any exists.
   */
  private static PluginDelegate _instance;

  public static PluginDelegate getInstance() {
    return _instance;
  }

  public PluginDelegate(Activity activity, FlutterPlugin.FlutterPluginBinding bind) {
    this.activity = activity;
    this.bind = bind;
    _instance = this;
  }

  @Override
  public void onListen(Object o, EventChannel.EventSink eventSink) {

  }

  @Override
  public void onCancel(Object o) {

  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    String method = call.method;
    MainThreadResult _result = new MainThreadResult(result);
    if (method.equals("init")) { // 初始化
      init(call, _result);
    } else if (method.equals("getToken")) { // 获取token
      getToken(call, _result);
    } else if (method.equals("setSeniorCollectStatus")) {
      WatchMan.setSeniorCollectStatus(call.argument("status"));
      _result.success(true);
    } else if (method.equals("setCustomTrackId")) {
      WatchMan.setCustomTrackId(call.argument("trackid"));
      _result.success(true);
    } else if (method.equals("initRootDetector")) {
      initRootDetector(call, _result);
    } else if (method.equals("isIsolated")) {
      isIsolated(call, _result);
    } else {
      // Unknown methods answer through the raw channel result rather than the wrapper.
      result.notImplemented();
    }
  }

  public void init(final MethodCall call, final MainThreadResult _result) {
    myconf = new WatchManConf();
    // 获取接口传递的参数
    Boolean isCollectApk = call.argument("isCollectApk");
    Boolean isCollectSensor = call.argument("isCollectSensor");
    myconf.setUrl(call.argument("privateUrl")); // 私有化地址
    myconf.setCollectSensor(isCollectSensor); // 是否采集传感器等信息
    myconf.setCollectApk(isCollectApk); // 是否采集Apk列表信息
    myconf.setChannel(call.argument("channel")); // 分包渠道
    myconf.setCustomTrackId(call.argument("trackId"));
    List<Map<String, String>> list = call.argument("extraList");
    // extraList must be present, since a null list throws here.
    if (list.size() > 0) {
      for (int i = 0; i < list.size(); i++) {
        String key = "";
        String value = "";
        // Only the last entry of each map survives this loop. A map with two pairs contributes
        // one, chosen by its iteration order, and an empty map sets an empty key and value.
        for (Map.Entry<String, String> entry : list.get(i).entrySet()) {
          key = entry.getKey();
          value = entry.getValue();
        }
        // extraData字段
        myconf.setExtraData(key, value);
      }
    }
    // SDK 初始化
    WatchMan.init(
        activity,
        call.argument("productNum"),
        myconf,
        new InitCallback() {
          @Override
          public void onResult(int code, String msg) {
            Map<String, Object> map = new HashMap<>();
            map.put("code", code);
            map.put("msg", msg);
            // Built from a HashMap, so the resulting object string has keys code and msg with no
            // fixed key order.
            JSONObject jsonObject = new JSONObject(map);
            _result.success(jsonObject.toString());
          }
        });
  }

  public void getToken(final MethodCall call, final MainThreadResult _result) {

    // The timeout argument is passed through unconverted, so the Dart side must send a type the
    // SDK accepts.
    WatchMan.getTokenAsync(
        call.argument("timeout"),
        new GetTokenCallback() {
          @Override
          public void onResult(int code, String msg, String token) {
            Map<String, Object> map = new HashMap<>();
            map.put("code", code);
            map.put("msg", msg);
            map.put("token", token);
            JSONObject jsonObject = new JSONObject(map);
            _result.success(jsonObject.toString());
          }
        });
  }

  public void initRootDetector(final MethodCall call, final MainThreadResult _result) {
    // init's boolean is ignored, so Flutter gets true even when init bails out, for example off
    // the main looper or in a non-main process.
    RootHelper.get().init(activity);
    _result.success(true);
  }

  public void isIsolated(final MethodCall call, final MainThreadResult _result) {
    // Replies with the result of the uid-range test alone, without running any other init guard.
    _result.success(RootHelper.get().isIsolated());
  }
}
