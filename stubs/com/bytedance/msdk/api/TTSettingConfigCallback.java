// Stand-in for the ad mediation SDK (an ad service that no registry serves): plain, for the plugin to run.
package com.bytedance.msdk.api;

public interface TTSettingConfigCallback {
  void configLoad();
}
