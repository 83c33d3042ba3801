package com.plugin.ad_mobrain.config;

import android.content.Context;

import com.bytedance.msdk.api.TTMediationAdSdk;

/**
 * Initialises the mediation SDK from the plugin's config. The three flags are unboxed, so each
 * must be set.
 */
public class TTAdManagerHolder {

    public static void init(Context context, TTAdConfig config) {
        TTMediationAdSdk.initialize(context, new com.bytedance.msdk.api.TTAdConfig.Builder()
                .appId(config.getAPP_ID())
                .appName(config.getAPP_NAME())
                .openDebugLog(config.getOPEN_DEBUG())
                .usePangleTextureView(config.getUSE_PANGLE_TEXTURE_VIEW())
                .allowPangleShowNotify(config.getALLOW_PANGLE_SHOW_NOTIFY())
                .build());
    }
}
