// Stand-in for the ad mediation SDK (an ad service that no registry serves): plain, for the plugin to run.
package com.bytedance.msdk.api;

/**
 * Keeps the five builder settings as given, but only appId is ever read: TTMediationAdSdk treats
 * the config as loaded when appId is non-empty.
 */
public class TTAdConfig {
  final String appId;
  final String appName;
  final boolean debug;
  final boolean textureView;
  final boolean showNotify;

  private TTAdConfig(Builder builder) {
    appId = builder.appId;
    appName = builder.appName;
    debug = builder.debug;
    textureView = builder.textureView;
    showNotify = builder.showNotify;
  }

  public static class Builder {
    private String appId;
    private String appName;
    private boolean debug;
    private boolean textureView;
    private boolean showNotify;

    public Builder appId(String appId) { this.appId = appId; return this; }

    public Builder appName(String appName) { this.appName = appName; return this; }

    public Builder openDebugLog(boolean debug) { this.debug = debug; return this; }

    public Builder usePangleTextureView(boolean textureView) { this.textureView = textureView; return this; }

    public Builder allowPangleShowNotify(boolean showNotify) { this.showNotify = showNotify; return this; }

    public TTAdConfig build() { return new TTAdConfig(this); }
  }
}
