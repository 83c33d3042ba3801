/*
 * Creates a new CustomNativeAd for each platform view Flutter requests. It passes the
 * codec-decoded creation map and the shared PluginDelegate to that class's constructor.
 */
package com.plugin.ad_mobrain.page;

import android.content.Context;

import com.plugin.ad_mobrain.PluginDelegate;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public class CustomNativeAdFactory extends PlatformViewFactory {

    private final PluginDelegate delegate;

    public CustomNativeAdFactory(PluginDelegate delegate) {
        super(StandardMessageCodec.INSTANCE);
        this.delegate = delegate;
    }

    @Override
    public PlatformView create(Context context, int id, Object args) {
        // The unchecked cast needs Dart to send a map; any other argument type throws
        // ClassCastException here.
        final Map<String, Object> creationParams = (Map<String, Object>) args;
        return new CustomNativeAd(this.delegate,creationParams);
    }
}
