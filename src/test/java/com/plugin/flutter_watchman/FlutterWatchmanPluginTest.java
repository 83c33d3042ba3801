/*
 * Drives the flutter_watchman channel through a Host under Robolectric and checks each answer;
 * init and getToken return theirs as a JSON string. Each test gets a fresh Host and clears the
 * static RootHelper.initialized flag, so no test sees a helper that another test set up. The token
 * tests check that a token carries the init settings plus any later track id or senior-collect
 * change. The root tests set the build tags and watch npu.dat in the activity's files directory.
 */
package com.plugin.flutter_watchman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.netease.htprotect.bundle.RootHelper;
import com.plugin.example.Host;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowProcess;

/** The flutter_watchman calls, through FlutterWatchmanPlugin as the host attaches it. */
@RunWith(RobolectricTestRunner.class)
public class FlutterWatchmanPluginTest {
  private Host host;
  private File npu;

  @Before
  public void attach() {
    host = new Host();
    npu = new File(host.activity.getFilesDir(), "npu.dat");
    RootHelper.initialized = false;
  }

  private JSONObject call(String method, Map<String, Object> args) throws Exception {
    // The value of the channel answer must be a JSON string here, or the cast fails.
    return new JSONObject((String) host.call("flutter_watchman", method, args).value);
  }

  private JSONObject init(String productNum) throws Exception {
    return call("init", Map.of("productNum", productNum, "privateUrl", "http://localhost/",
        "isCollectApk", true, "isCollectSensor", false, "channel", "store", "trackId", "t1",
        "extraList", List.of(Map.of("k", "v"))));
  }

  @Test
  public void initThenTokensCarryTheStateInForce() throws Exception {
    assertEquals(200, init("YD1").getInt("code"));
    String first = call("getToken", Map.of("timeout", 1000)).getString("token");
    assertTrue(first.contains("productNum=YD1") && first.contains("trackId=t1") && first.contains("k=v"));
    // This call's argument key is "trackid" in lower case, unlike the "trackId" key passed to
    // init.
    assertEquals(true, host.call("flutter_watchman", "setCustomTrackId", Map.of("trackid", "t2")).value);
    assertEquals(true, host.call("flutter_watchman", "setSeniorCollectStatus", Map.of("status", true)).value);
    String second = call("getToken", Map.of("timeout", 1000)).getString("token");
    assertTrue(second.contains("trackId=t2") && second.contains("seniorCollect=true"));
  }

  @Test
  public void initWithoutProductFailsAndGetTokenThenFails() throws Exception {
    // An empty productNum makes init fail, and a getToken after that answers with a non-200 code
    // and an empty token.
    assertNotEquals(200, init("").getInt("code"));
    JSONObject token = call("getToken", Map.of("timeout", 1000));
    assertNotEquals(200, token.getInt("code"));
    assertEquals("", token.getString("token"));
  }

  @Test
  public void rootCheckThatFindsRootLeavesNpuDat() {
    ShadowBuild.setTags("test-keys");
    assertEquals(true, host.call("flutter_watchman", "initRootDetector", null).value);
    assertTrue(npu.exists());
  }

  @Test
  public void rootCheckThatFindsNoneClearsAndLeavesNoNpuDat() throws Exception {
    ShadowBuild.setTags("release-keys");
    assertTrue(npu.createNewFile());
    assertEquals(true, host.call("flutter_watchman", "initRootDetector", null).value);
    assertFalse(npu.exists());
  }

  @Test
  public void rootHelperRefusesNullContextIsolatedUidAndOtherThreads() throws Exception {
    assertFalse(RootHelper.get().init(null));
    // This init runs on an executor thread, and get() waits for its false answer; the uid 99001
    // case below runs back on the test thread.
    assertFalse(Executors.newSingleThreadExecutor().submit(() -> RootHelper.get().init(host.activity)).get());
    ShadowProcess.setUid(99001);
    assertFalse(RootHelper.get().init(host.activity));
    assertFalse(RootHelper.initialized);
  }

  @Test
  public void isIsolatedFollowsTheUidRanges() {
    // Each row pairs a uid with 1 when it should count as isolated. Uids 90000 to 99999 count as
    // isolated, while 89999 and 100000 do not. 1099500 also counts, because its app part after the
    // 100000-per-user offset is 99500.
    int[][] uidAndIsolated = {{10001, 0}, {89999, 0}, {90000, 1}, {98999, 1}, {99999, 1}, {1099500, 1}, {100000, 0}};
    for (int[] row : uidAndIsolated) {
      ShadowProcess.setUid(row[0]);
      assertEquals("uid " + row[0], row[1] == 1, host.call("flutter_watchman", "isIsolated", null).value);
    }
  }
}
