// Stand-in for the ad mediation SDK (an ad service that no registry serves): plain, for the plugin to run.
package com.bytedance.msdk.api.reward;

public class RewardItem {
  public final String rewardName;
  public final int amount;

  public RewardItem(String rewardName, int amount) {
    this.rewardName = rewardName;
    this.amount = amount;
  }
}
