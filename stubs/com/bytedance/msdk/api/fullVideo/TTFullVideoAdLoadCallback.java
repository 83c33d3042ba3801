// Stand-in for the ad mediation SDK (an ad service that no registry serves): plain, for the plugin to run.
package com.bytedance.msdk.api.fullVideo;

import com.bytedance.msdk.api.AdError;

public interface TTFullVideoAdLoadCallback {
  void onFullVideoLoadFail(AdError adError);

  void onFullVideoAdLoad();

  void onFullVideoCached();
}
