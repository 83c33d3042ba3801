/*
 * Shows a full-screen splash ad over a bottom image read from the Flutter assets, then finishes
 * itself. onCreate reads the splash id, image path and network ids from the launching intent,
 * loads the ad with a 4000 ms timeout and shows it in the adsFl container on success. Leaving
 * after a missing id, load failure, timeout, skip, dismiss or a resume after a stop goes through
 * goToMainActivity, which reports a close event and finishes the activity without starting another
 * one. A show failure reloads instead of leaving, and a set of flags decides whether a dismiss or
 * a resume should leave.
 */
package com.plugin.ad_mobrain.page;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.gyf.immersionbar.ImmersionBar;
import com.plugin.ad_mobrain.R;
import com.plugin.ad_mobrain.utils.AdResult;
import com.plugin.ad_mobrain.utils.UIUtils;

import java.io.InputStream;

import io.flutter.embedding.engine.loader.FlutterLoader;

public class SplashActivity extends AppCompatActivity {

    private final String TAG = "SplashAd";
    private TTSplashAd mTTSplashAd;
    private FrameLayout adsParent;

    /**
     * Set in onStop and read in onResume, so returning to the splash after it was fully hidden
     * makes it leave.
     */
    private boolean mForceGoMain;
    /**
     * Load timeout in milliseconds, passed as the last argument of loadAd.
     */
    private static final int AD_TIME_OUT = 4000;
    private String splashId = "";
    /**
     * Set when the loaded ad reports platform id 6; together with onPaused and
     * baiduSplashAdClicked it keeps onAdDismiss from leaving and lets onResume leave instead.
     */
    private boolean isBaiduSplashAd = false;                //开屏广告是否是百度开屏
    private boolean baiduSplashAdClicked = false;            //百度开屏广告是否已经被点击
    /**
     * Set in onPause and never cleared, so any earlier pause counts.
     */
    private boolean onPaused = false;

    private String appId = "";
    private String adNetworkSlotId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏颜色
        setBarScreen();
        setContentView(R.layout.activity_splash);

        // 获取传递过来的splashId和splashFilePath
        Intent intent = getIntent();
        splashId = intent.getStringExtra("splashId");
        String splashFilePath = intent.getStringExtra("splashFilePath");
        appId = intent.getStringExtra("appId");
        adNetworkSlotId = intent.getStringExtra("adNetworkSlotId");

        ImageView bottomIcon = findViewById(R.id.bottomIcon);
        // AssetToBitmap returns null on any failure, in which case the bottom image view is given
        // no bitmap.
        bottomIcon.setImageBitmap(AssetToBitmap(splashFilePath));

        // adsParent has to be set before loadSplashAd, because the missing-id path calls
        // goToMainActivity at once and that clears this container.
        adsParent = findViewById(R.id.adsFl);
        loadSplashAd();
    }

    private void loadSplashAd() {
        // Without a splash id no ad is requested and the splash leaves at once.
        if (null == splashId || splashId.isEmpty()) {
            goToMainActivity();
            return;
        }
        // Each load replaces the ad object and attaches the same listener, which is also how the
        // show-failure path reloads.
        mTTSplashAd = new TTSplashAd(this, splashId);
        mTTSplashAd.setTTAdSplashListener(mSplashAdListener);

        //setImageAdSize设置开屏图片广告分辨率，单位像素。
        AdSlot adSlot = new AdSlot.Builder()
                .setImageAdSize(UIUtils.getScreenWidth(SplashActivity.this), UIUtils.getScreenHeight(SplashActivity.this) - 90 - (int) UIUtils.getStatusBarHeight(SplashActivity.this))
                .setSplashButtonType(1)
                .setDownloadType(1)
                .build();

        //配置Pangle的appId和adNetworkSlotId
        PangleNetworkRequestInfo pangleNetworkRequestInfo = new PangleNetworkRequestInfo(appId, adNetworkSlotId);
        // The slot asks for the screen width and the screen height minus 90 px minus the status
        // bar, e.g. 1080 by 2340 with an 80 px bar gives 1080 by 2170.
        mTTSplashAd.loadAd(adSlot, pangleNetworkRequestInfo, new TTSplashAdLoadCallback() {

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                AdResult.Nativate(AdResult.onAdFailed, "开屏广告:" + adError.message + "详情请根据code:(" + adError.code + ") 在官方文档查询", TAG, null, null);
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoadSuccess() {

                if (mTTSplashAd != null) {
                    mTTSplashAd.showAd(adsParent);
                    // Read after showAd, so the flag is set before dismiss or resume can check it.
                    isBaiduSplashAd = mTTSplashAd.getAdNetworkPlatformId() == 6;
                }

                Log.e(TAG, "load splash ad success ");
            }

            @Override
            public void onAdLoadTimeout() {
                Log.i(TAG, "开屏广告加载超时.......");
                // A timeout leaves just like a failure, but sends no failure event.
                goToMainActivity();
            }
        }, AD_TIME_OUT);
    }

    TTSplashAdListener mSplashAdListener = new TTSplashAdListener() {
        @Override
        public void onAdClicked() {
            // Set for a click from any network; it only matters together with isBaiduSplashAd and
            // onPaused.
            baiduSplashAdClicked = true;
            AdResult.Nativate(AdResult.onAdClick, "开屏广告click", TAG, null, null);
            Log.d(TAG, "onAdClicked");
        }

        @Override
        public void onAdShow() {
            AdResult.Nativate(AdResult.onAdShown, "开屏广告show", TAG, null, null);
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdShowFail(AdError adError) {
            Log.d(TAG, "onAdShowFail");
            // A show failure destroys the ad and starts a fresh load instead of leaving.
            mTTSplashAd.destroy();
            // The current ad is destroyed first and a new one is then loaded with the same slot
            // settings and timeout.
            loadSplashAd();
        }

        @Override
        public void onAdSkip() {
            Log.d(TAG, "onAdSkip");
            goToMainActivity();
        }

        @Override
        public void onAdDismiss() {
            Log.d(TAG, "onAdDismiss");
            // With all three flags set the dismiss does not leave; onResume finishes when the user
            // comes back.
            if (!(isBaiduSplashAd && onPaused && baiduSplashAdClicked)) {
                goToMainActivity();
            }
        }
    };

    /**
     * 将资产目录下的图片转成Bitmap
     */
    private Bitmap AssetToBitmap(String splashFilePath) {
        // On API 24 and later the file is opened as flutter_assets plus the path; older versions
        // look up the key through FlutterLoader and open it through a file descriptor. Any
        // exception is printed and null is returned.
        Bitmap bitmap = null;
        try {
            //获取assets资源管理器
            AssetManager assetManager = getApplicationContext().getAssets();
            //通过管理器打开文件并读取
            InputStream inputStream = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                inputStream = assetManager.open("flutter_assets/" + splashFilePath);
            } else {
                FlutterLoader flutterLoader = FlutterLoader.getInstance();
                String key = flutterLoader.getLookupKeyForAsset(splashFilePath);
                inputStream =  assetManager.openFd(key).createInputStream();
            }
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    protected void onDestroy() {
        super.onDestroy();

        // Destroys the current ad object; the field itself keeps the reference.
        if (mTTSplashAd != null) {
            mTTSplashAd.destroy();
        }
    }

    /**
     * Each call sends its own close event.
     */
    private void goToMainActivity() {
        AdResult.Nativate(AdResult.onAdClosed, "开屏广告close", TAG, null, null);
        adsParent.removeAllViews();
        finish();
    }

    @Override
    protected void onResume() {
        // Both checks run before super.onResume, and each one that holds finishes the activity.
        if(mForceGoMain){
            goToMainActivity();
        }
        if(isBaiduSplashAd && onPaused && baiduSplashAdClicked){
            goToMainActivity();
        }
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        onPaused = true;
    }
    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }
    /**
     * Returns false here, so setBarScreen leaves the status bar font unchanged.
     */
    public boolean isBarDarkFont() {
        return false;
    }
    public void setBarScreen() {
        // The status bar is transparent and the layout does not fit system windows, so the content
        // is drawn under the bar.
        ImmersionBar immersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar();   //透明状态栏
        if (isBarDarkFont()) {
            immersionBar.statusBarDarkFont(true, 0.2f);
        }
        immersionBar.init();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back and home keeps a key press from closing the splash before the ad flow
        // ends.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
