/*
 * Replays a calls file against the Robolectric host. main puts the file path in the calls system
 * property, runs play as a JUnit test, prints any failure traces and exits 1 when the test failed.
 * play hands each non-comment line to Host. It then reports the Activities opened, the replies
 * that arrived once tasks ran, the new events, whether each new Activity finished and, after
 * initRootDetector, whether npu.dat exists. The counters events and opened carry across lines, so
 * each event or Activity is printed once. waiting keeps replies still at NO_REPLY until a later
 * line answers them.
 */
package com.plugin.example;

import android.app.Activity;

import io.flutter.plugin.platform.PlatformView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: plays Dart's side from a calls file, one action a line, against both plugins in a
 * Robolectric host, and prints each reply, event, view and Activity they start. Lines:
 * {@code listen CHANNEL}, {@code call CHANNEL METHOD [JSON]}, {@code view TYPE JSON},
 * {@code device manufacturer|tags|SETTING VALUE}; # starts a comment.
 * Run: mvn -q test-compile exec:exec -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

  public static void main(String[] args) {
    System.setProperty("calls", args[0]);
    Result result = JUnitCore.runClasses(Example.class);
    for (Failure failure : result.getFailures()) {
      System.out.println(failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void play() throws Exception {
    Host host = new Host();
    List<Host.Reply> waiting = new ArrayList<>();
    int events = 0;
    int opened = 0;
    for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
      line = line.trim();
      if (line.isEmpty() || line.startsWith("#")) {
        continue;
      }
      System.out.println("> " + line);
      // Splits into at most four words, so JSON with spaces stays whole in words[3]; for example,
      // call ch m {"a": 1} gives ch, m and {"a": 1}.
      String[] words = line.split(" ", 4);
      if (words[0].equals("listen")) {
        host.listen(words[1]);
      } else if (words[0].equals("call")) {
        waiting.add(host.call(words[1], words[2], words.length > 3 ? plain(new JSONObject(words[3])) : null));
      } else if (words[0].equals("device")) {
        host.device(words[1], words[2]);
      } else if (words[0].equals("view")) {
        // A view line has only two words before its JSON, so it splits into three to keep the
        // JSON's spaces in parts[2].
        String[] parts = line.split(" ", 3);
        PlatformView view = host.view(parts[1], plain(new JSONObject(parts[2])));
        System.out.println("  view: " + Host.describe(view.getView()));
      }
      // first marks where this line's new Activities begin, for the finished or still-open report
      // after tasks have run.
      int first = opened;
      for (; opened < host.opened.size(); opened++) {
        Activity activity = host.opened.get(opened).get();
        System.out.println("  opened " + activity.getClass().getSimpleName() + ": "
            + Host.describe(activity.getWindow().getDecorView().findViewById(android.R.id.content)));
      }
      // Delayed tasks run here, so the replies and events they produce are printed under the line
      // that caused them.
      host.runTasks();
      for (Iterator<Host.Reply> it = waiting.iterator(); it.hasNext(); ) {
        Host.Reply reply = it.next();
        // Compared by identity with the NO_REPLY sentinel, so a null reply still counts as
        // answered.
        if (reply.value != Host.NO_REPLY) {
          System.out.println("  reply to " + reply.method + ": " + reply.value);
          it.remove();
        }
      }
      for (; events < host.events.size(); events++) {
        System.out.println("  event: " + host.events.get(events));
      }
      for (ActivityController<?> controller : host.opened.subList(first, opened)) {
        System.out.println("  " + controller.get().getClass().getSimpleName()
            + (controller.get().isFinishing() ? " finished" : " still open"));
      }
      // Checked after tasks have run, so a record written during the root check shows as left.
      if (line.contains(" initRootDetector")) {
        System.out.println("  npu.dat " + (new File(host.activity.getFilesDir(), "npu.dat").exists() ? "left" : "none"));
      }
    }
    // Replies still unanswered when the file ends are listed; they do not fail the test.
    for (Host.Reply reply : waiting) {
      System.out.println("no reply to " + reply.method);
    }
  }

  /** JSON as Dart's StandardMessageCodec would hand it over: maps, lists, strings, numbers. */
  static Object plain(Object json) throws Exception {
    // Recurses, so nested objects become LinkedHashMaps, which keep key order, and arrays become
    // ArrayLists.
    if (json instanceof JSONObject) {
      Map<String, Object> map = new LinkedHashMap<>();
      JSONObject object = (JSONObject) json;
      for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
        String key = keys.next();
        map.put(key, plain(object.get(key)));
      }
      return map;
    }
    if (json instanceof JSONArray) {
      List<Object> list = new ArrayList<>();
      for (int i = 0; i < ((JSONArray) json).length(); i++) {
        list.add(plain(((JSONArray) json).get(i)));
      }
      return list;
    }
    // JSONObject.NULL becomes Java null, as Dart's null would arrive; strings, numbers and
    // booleans pass through unchanged.
    return json == JSONObject.NULL ? null : json;
  }
}
