// Stand-in for the ad mediation SDK (an ad service that no registry serves): plain, for the plugin to run.
// Keeps what the ads read back (reward name and amount, ad count); other settings are accepted.
package com.bytedance.msdk.api;

import android.widget.FrameLayout;

import java.util.Map;

public class AdSlot {
  public String rewardName;
  public int rewardAmount;
  public int adCount = 1;

  public static class Builder {
    private final AdSlot slot = new AdSlot();

    public Builder setAdStyleType(int type) { return this; }

    public Builder setBannerSize(int size) { return this; }

    public Builder setImageAdSize(int width, int height) { return this; }

    public Builder setTTVideoOption(TTVideoOption option) { return this; }

    public Builder setUserID(String userId) { return this; }

    public Builder setMediaExtra(String extra) { return this; }

    public Builder setOrientation(int orientation) { return this; }

    public Builder setRewardName(String name) { slot.rewardName = name; return this; }

    public Builder setRewardAmount(int amount) { slot.rewardAmount = amount; return this; }

    public Builder setCustomData(Map<String, String> data) { return this; }

    public Builder setAdmobNativeAdOptions(AdmobNativeAdOptions options) { return this; }

    public Builder setAdCount(int count) { slot.adCount = count; return this; }

    public Builder setGdtNativeAdLogoParams(FrameLayout.LayoutParams params) { return this; }

    public Builder setSplashButtonType(int type) { return this; }

    public Builder setDownloadType(int type) { return this; }

    public AdSlot build() { return slot; }
  }
}
