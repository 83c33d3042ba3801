// Small replacement for the risk SDK's configuration (served by no registry here): keeps what it is given.
package com.netease.mobsec;

import java.util.LinkedHashMap;
import java.util.Map;

public class WatchManConf {
  String url;
  boolean collectApk;
  boolean collectSensor;
  String channel;
  String customTrackId;
  final Map<String, String> extraData = new LinkedHashMap<>();

  public void setUrl(String url) {
    this.url = url;
  }

  public void setCollectApk(boolean collectApk) {
    this.collectApk = collectApk;
  }

  public void setCollectSensor(boolean collectSensor) {
    this.collectSensor = collectSensor;
  }

  public void setChannel(String channel) {
    this.channel = channel;
  }

  public void setCustomTrackId(String customTrackId) {
    this.customTrackId = customTrackId;
  }

  public void setExtraData(String key, String value) {
    extraData.put(key, value);
  }
}
