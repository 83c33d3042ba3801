package com.plugin.ad_mobrain.utils;

import com.bytedance.msdk.api.TTVideoOption;

/**
 * The two video option sets: the default plays muted, the second with sound.
 */
public class VideoOptionUtil {

    public static TTVideoOption getTTVideoOption() {
        return new TTVideoOption.Builder()
                .setMuted(true)
                .setAdmobAppVolume(0f)
                .build();
    }

    public static TTVideoOption getTTVideoOption2() {
        return new TTVideoOption.Builder()
                .setMuted(false)
                .setAdmobAppVolume(1f)
                .build();
    }
}
