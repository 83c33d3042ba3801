/*
 * Shows one native express ad as a Flutter platform view inside a FrameLayout. The constructor
 * either takes the first ad pooled in the delegate's _nativeAdList or starts a NativeAd load; the
 * load's callback keeps the first ad and pools the rest. Either path then calls onLoad, which sets
 * an ad listener and renders. The listener routes to the NativeAdapterListen methods, which put
 * the rendered view into the layout or send events to Dart tagged with nativeKey, and dispose
 * destroys the ad held.
 */
package com.plugin.ad_mobrain.page;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;
import com.plugin.ad_mobrain.PluginDelegate;
import com.plugin.ad_mobrain.config.NativeAdapterListen;
import com.plugin.ad_mobrain.utils.AdResult;

import io.flutter.plugin.platform.PlatformView;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Platform view for one native ad. It takes an ad waiting in the delegate's _nativeAdList, or else
 * loads through NativeAd; loaded ads beyond the one shown stay in that pool for the next view.
 */
public class CustomNativeAd implements PlatformView, NativeAdapterListen {

    public interface NativeCustomListen {
        void onLoad(List<TTNativeAd> ads);
    }

    private final static String TAG = "NativeAd";
    private final String nativeKey;
    private final FrameLayout layout;
    private TTNativeAd mTTNativeAd;

    CustomNativeAd(PluginDelegate delegate, Map<String, Object> creationParams) {
        // nativeKey is required: a missing key throws NullPointerException before any layout or
        // load exists.
        this.nativeKey = Objects.requireNonNull(creationParams.get("nativeKey")).toString();
        layout = new FrameLayout(delegate.activity);
        if (!delegate._nativeAdList.isEmpty()) {
            mTTNativeAd = delegate._nativeAdList.remove(0);
            onLoad();
        } else {
            new NativeAd(delegate, creationParams, null, ads -> {
                // An empty result leaves mTTNativeAd null and the layout empty, and the callback
                // does nothing more.
                if (!ads.isEmpty()) {
                    mTTNativeAd = ads.get(0);
                    // With adCount 2 the second ad goes to the pool, so the next CustomNativeAd
                    // takes it without loading.
                    delegate._nativeAdList.addAll(ads.subList(1, ads.size()));
                    onLoad();
                }
            });
        }
    }

    /**
     * The ad is in hand: render it, and its view fills the layout once rendered.
     */
    @Override
    public void onLoad() {
        // Captured in a final local, so the render callback reads the ad it was set on.
        final TTNativeAd ad = mTTNativeAd;
        ad.setTTNativeAdListener(new TTNativeExpressAdListener() {
            @Override
            public void onAdClick() {
                onClick();
            }

            @Override
            public void onAdShow() {
                onShow(null);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                onFail(msg + "(" + code + ")");
            }

            @Override
            public void onRenderSuccess(float width, float height) {
                onRenderSuccessListen(ad.getExpressView());
            }
        });
        ad.render();
    }

    @Override
    public void onRenderSuccessListen(View view) {
        // Cleared first, so a repeated render success still leaves a single ad view.
        layout.removeAllViews();
        layout.addView(view);
    }

    @Override
    public void onFail(String err) {
        layout.removeAllViews();
        AdResult.Nativate(AdResult.onAdFailed, "native广告render fail:" + err, TAG, null, nativeKey);
    }

    @Override
    public void onClick() {
        AdResult.Nativate(AdResult.onAdClick, "native广告click", TAG, null, nativeKey);
    }

    @Override
    public void onClosed() {
        layout.removeAllViews();
        AdResult.Nativate(AdResult.onAdClosed, "native广告close", TAG, null, nativeKey);
    }

    @Override
    public void onShow(String err) {
        AdResult.Nativate(AdResult.onAdShown, "native广告show", TAG, null, nativeKey);
    }

    @Override
    public View getView() {
        return layout;
    }

    @Override
    public void dispose() {
        // Null when the load has not answered or returned no ads.
        if (mTTNativeAd != null) {
            mTTNativeAd.destroy();
        }
        layout.removeAllViews();
    }
}
