/*
 * Drives the ad_mobrain channel end to end through the Robolectric Host. Each test builds a fresh
 * Host with both plugins attached and listens on ad_mobrain_event before making any call. The
 * helpers return a call's reply after all tasks have run, initialise the SDK and clear leftover
 * events, and reduce each event map to its name and key, so assertions compare short strings in
 * order. The tests cover replies, the events each ad type sends, the Activity the splash starts,
 * platform views and device identifiers.
 */
package com.plugin.ad_mobrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.plugin.ad_mobrain.page.SplashActivity;
import com.plugin.example.Host;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ad_mobrain calls, views and events, through AdMobrainPlugin as the host attaches it. */
@RunWith(RobolectricTestRunner.class)
public class AdMobrainPluginTest {
  private Host host;

  @Before
  public void attach() {
    host = new Host();
    host.listen("ad_mobrain_event");
  }

  private Object call(String method, Map<String, Object> args) {
    // The value is read before delayed tasks run, so a reply that needs a delayed task is still
    // NO_REPLY here.
    Object reply = host.call("ad_mobrain", method, args).value;
    // Delayed tasks run next, so events from shows and closes are in host.events before the caller
    // checks them.
    host.runTasks();
    return reply;
  }

  /** The SDK keeps its config callbacks across tests: events a callback left sends are dropped. */
  private Object initAd(String appId) {
    Object reply = call("initAd", Map.of("appId", appId, "appName", "demo", "openDebug", false,
        "usePangleTextureView", false, "allowPangleShowNotify", false));
    host.events.clear();
    return reply;
  }

  /**
   * Returns the Reply itself rather than its value, so a test can read it after later tasks or
   * calls have run.
   */
  private Host.Reply loadReward(int scenario) {
    return host.call("ad_mobrain", "RewardVideoAd", Map.of("isPlay", false, "RewardVideoId", "r1",
        "userId", "u", "rewardName", "coin", "rewardAmount", 5, "RewardVideoExtra", "x",
        "RewardVideoRewardType", "coin5", "scenario", scenario));
  }

  /** Each event as "name key". */
  private List<String> events() {
    List<String> names = new ArrayList<>();
    for (Object event : host.events) {
      Map<?, ?> map = (Map<?, ?>) event;
      names.add(map.get("event") + " " + map.get("key"));
    }
    return names;
  }

  private static String text(ViewGroup layout) {
    return ((TextView) layout.getChildAt(0)).getText().toString();
  }

  @Test
  public void unknownMethodIsNotImplemented() {
    // An unknown method name ends in notImplemented, which Reply records as that word.
    assertEquals("notImplemented", call("nope", null));
  }

  @Test
  public void interstitialLoadsShowsAndSendsEachEventOnce() {
    assertEquals(true, initAd("5001"));
    assertEquals(true, call("InterstitialAd", Map.of("InterstitialId", "i1")));
    // Interstitial events carry a null key, and each one arrives exactly once.
    assertEquals(List.of("onAdLoaded null", "onAdShown null", "onAdClosed null"), events());
  }

  @Test
  public void rewardLoadThenPlayThenStatus() {
    initAd("5001");
    // Before any load the status is false, and a play request then replies false as well.
    assertEquals(false, call("getRewardStatus", null));
    Map<String, Object> play = Map.of("isPlay", true, "scenario", 1, "RewardVideoRewardType", "coin5",
        "RewardVideoExtra", "x");
    assertEquals(false, call("RewardVideoAd", play));
    Host.Reply load = loadReward(1);
    host.runTasks();
    // The load answers only once delayed tasks run, hence the explicit runTasks before its value
    // is read.
    assertEquals(true, load.value);
    assertEquals(true, call("getRewardStatus", null));
    host.events.clear();
    assertEquals(true, call("RewardVideoAd", play));
    assertEquals(List.of("onAdShown null", "onAdRewardVerify null", "onAdClosed null"), events());
    // Playing consumes the loaded ad, so the status drops back to false.
    assertEquals(false, call("getRewardStatus", null));
  }

  @Test
  public void rewardLoadWaitsForTheSdkConfig() {
    // An empty appId leaves the SDK config unready, so the load below stays pending.
    initAd("");
    Host.Reply load = loadReward(1);
    host.runTasks();
    assertEquals(Host.NO_REPLY, load.value);
    initAd("5001");
    // No extra runTasks is needed here: initAd's call runs all tasks, which lets the waiting load
    // answer.
    assertEquals(true, load.value);
  }

  @Test
  public void rewardScenario999ShowsAtOnce() {
    initAd("5001");
    loadReward(999);
    host.runTasks();
    // containsAll rather than equals, so any other events around the show do not matter.
    assertTrue(events().containsAll(List.of("onAdShown null", "onAdClosed null")));
  }

  @Test
  public void fullScreenVideoRepliesFromItsLoad() {
    initAd("5001");
    Map<String, Object> args = Map.of("fullScreenVideoVerticalId", "f1", "userId", "u", "extra", "x",
        "template", 1, "curReward", "gem", "orientation", 1);
    assertEquals(true, call("fullScreenVideoAd", args));
    assertTrue(events().contains("onAdShown null"));
    host.events.clear();
    Map<String, Object> empty = new java.util.HashMap<>(args);
    empty.put("fullScreenVideoVerticalId", "");
    // An empty id makes the load fail: the reply is false and a single onAdFailed is sent.
    assertEquals(false, call("fullScreenVideoAd", empty));
    assertEquals(List.of("onAdFailed null"), events());
  }

  private Activity splash(String splashId) {
    assertEquals(true, host.call("ad_mobrain", "splashAd", Map.of("SplashId", splashId,
        "splashFilePath", "splash_icon.png", "appId", "5001", "adNetworkSlotId", "s1")).value);
    // The last Activity the host opened is the one this splash call started.
    return host.opened.get(host.opened.size() - 1).get();
  }

  @Test
  public void splashShowsTheAdAndIconThenClosesOnDismiss() {
    initAd("5001");
    Activity splash = splash("sp1");
    assertTrue(splash instanceof SplashActivity);
    assertEquals("ad sp1", text(splash.findViewById(R.id.adsFl)));
    assertTrue(((ImageView) splash.findViewById(R.id.bottomIcon)).getDrawable() != null);
    // Tasks run only after the content checks; the ad's dismissal then finishes the Activity.
    host.runTasks();
    assertTrue(splash.isFinishing());
    assertEquals(List.of("onAdShown null", "onAdClosed null"), events());
  }

  @Test
  public void splashClosesOnAFailedLoadOrWithoutAnId() {
    initAd("");
    Activity splash = splash("sp1");
    assertTrue(splash.isFinishing());
    assertEquals(List.of("onAdFailed null", "onAdClosed null"), events());
    host.events.clear();
    // Without a SplashId the Activity finishes and sends only onAdClosed, with no failure event.
    assertTrue(splash("").isFinishing());
    assertEquals(List.of("onAdClosed null"), events());
  }

  @Test
  public void oaidIsTheMakersIdOrEmpty() {
    assertEquals("", call("oaid", null));
    host.device("manufacturer", "Xiaomi");
    // The maker alone does not yield an oaid; only the secure setting named oaid changes the
    // reply.
    assertEquals("", call("oaid", null));
    host.device("oaid", "oaid-1");
    assertEquals("oaid-1", call("oaid", null));
  }

  @Test
  public void imeiIsStable() {
    Object imei = call("imei", null);
    // The imei is non-empty and the same on a second call.
    assertNotEquals("", imei);
    assertEquals(imei, call("imei", null));
  }

  @Test
  public void bannerViewHoldsTheBannerAndTagsItsEvents() {
    initAd("5001");
    ViewGroup banner = (ViewGroup) host.view("com.mobrain.banner",
        Map.of("bannerId", "b1", "width", 600, "height", 100, "bannerKey", "k1")).getView();
    // Banner events carry bannerKey as their key.
    host.runTasks();
    assertEquals("ad b1", text(banner));
    assertEquals(List.of("onAdLoaded k1", "onAdShown k1"), events());
  }

  private ViewGroup nativeView(String key) {
    ViewGroup view = (ViewGroup) host.view("com.mobrain.native", Map.of("nativeId", "n1",
        "mAdStyle", 1, "width", 600, "height", 300, "adCount", 2, "nativeKey", key)).getView();
    host.runTasks();
    return view;
  }

  @Test
  public void nativeViewsShowOneLoadOfAdsFromThePool() {
    initAd("5001");
    // With adCount 2, view a loads two ads and shows #1, and view b takes #2 from the pool; hence
    // a single onAdLoaded, tagged a.
    assertEquals("ad n1 #1", text(nativeView("a")));
    assertEquals("ad n1 #2", text(nativeView("b")));
    assertEquals(List.of("onAdShown a", "onAdLoaded a", "onAdShown b"), events());
  }

  @Test
  public void nativeViewStaysEmptyOnAFailedLoad() {
    initAd("");
    // A failed load adds no child to the layout, and the failure event carries the view's
    // nativeKey.
    assertEquals(0, nativeView("a").getChildCount());
    assertEquals(List.of("onAdFailed a"), events());
  }
}
