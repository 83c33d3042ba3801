package com.plugin.ad_mobrain.utils;

import com.plugin.ad_mobrain.PluginDelegate;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad events sent to Dart on the ad_mobrain_event channel. Each Nativate call is one event.
 */
public class AdResult {
    public static final String onAdLoaded = "onAdLoaded";
    public static final String onAdFailed = "onAdFailed";
    public static final String onAdShown = "onAdShown";
    public static final String onAdClick = "onAdClick";
    public static final String onAdClosed = "onAdClosed";
    public static final String onAdOpened = "onAdOpened";
    public static final String onAdLeftApp = "onAdLeftApp";
    public static final String onRewardVideoCached = "onRewardVideoCached";
    public static final String onAdRewardVerify = "onAdRewardVerify";

    public static void Nativate(String event, String msg, String tag, String curReward, String key) {
        Nativate(event, msg, tag, curReward, key, null);
    }

    /**
     * data travels with the event under "data". Events are dropped while no delegate exists.
     */
    public static void Nativate(String event, String msg, String tag, String curReward, String key, Object data) {
        PluginDelegate delegate = PluginDelegate.getInstance();
        if (delegate == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("event", event);
        map.put("msg", msg);
        map.put("tag", tag);
        map.put("curReward", curReward);
        map.put("key", key);
        map.put("data", data);
        delegate.addEvent(map);
    }
}
