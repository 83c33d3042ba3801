// Stand-in for the ad mediation SDK (an ad service that no registry serves): plain, for the plugin to run.
package com.bytedance.msdk.api;

public class AdmobNativeAdOptions {
  public AdmobNativeAdOptions setAdChoicesPlacement(int placement) { return this; }

  public AdmobNativeAdOptions setRequestMultipleImages(boolean multiple) { return this; }

  public AdmobNativeAdOptions setReturnUrlsForImageAssets(boolean urls) { return this; }
}
