// Stand-in for the ad mediation SDK (an ad service that no registry serves): plain, for the plugin to run.
package com.bytedance.msdk.api;

public class AdError {
  public final int code;
  public final String message;

  public AdError(int code, String message) {
    this.code = code;
    this.message = message;
  }
}
