// Stand-in for the ad mediation SDK (an ad service that no registry serves): plain, for the plugin to run.
package com.bytedance.msdk.adapter.pangle;

public class PangleNetworkRequestInfo {
  public final String appId;
  public final String adNetworkSlotId;

  public PangleNetworkRequestInfo(String appId, String adNetworkSlotId) {
    this.appId = appId;
    this.adNetworkSlotId = adNetworkSlotId;
  }
}
