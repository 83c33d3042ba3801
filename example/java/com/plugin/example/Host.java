package com.plugin.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.plugin.ad_mobrain.AdMobrainPlugin;
import com.plugin.flutter_watchman.FlutterWatchmanPlugin;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import x.t.i.a.n;

/**
 * The Flutter host's part, run under Robolectric: an Activity, both plugins attached as Flutter
 * attaches them (engine first, then activity), and Dart's side of the channels and platform views.
 * Android's part too: it opens each Activity the plugins start and serves the root-check service.
 */
public class Host {
  public static final Object NO_REPLY = "(no reply)";

  public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
  public final List<Object> events = new ArrayList<>();
  public final List<ActivityController<?>> opened = new ArrayList<>();
  private final BinaryMessenger messenger = new BinaryMessenger();
  private final PlatformViewRegistry registry = new PlatformViewRegistry();
  private int nextViewId;

  public Host() {
    FlutterPlugin.FlutterPluginBinding binding =
        new FlutterPlugin.FlutterPluginBinding(activity.getApplicationContext(), messenger, registry);
    for (FlutterPlugin plugin : new FlutterPlugin[] {new AdMobrainPlugin(), new FlutterWatchmanPlugin()}) {
      plugin.onAttachedToEngine(binding);
      ((ActivityAware) plugin).onAttachedToActivity(() -> activity);
    }
    shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
        new ComponentName(activity, n.class),
        Robolectric.buildService(n.class).create().get().onBind(new Intent()));
  }

  /** A method call's reply: NO_REPLY until the plugin answers. */
  public static class Reply implements MethodChannel.Result {
    public final String method;
    public Object value = NO_REPLY;

    Reply(String method) {
      this.method = method;
    }

    @Override
    public void success(Object result) {
      value = result;
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
      value = "error " + errorCode + ": " + errorMessage;
    }

    @Override
    public void notImplemented() {
      value = "notImplemented";
    }
  }

  /** Dart's invokeMethod; the main looper's pending tasks run before it returns. */
  public Reply call(String channel, String method, Object arguments) {
    Reply reply = new Reply(method);
    messenger.invokeMethod(channel, method, arguments, reply);
    if (method.equals("initRootDetector")) {
      awaitRootCheck();
    }
    runPending();
    return reply;
  }

  /** Dart's listen on an event channel: each event lands in events. */
  public void listen(String channel) {
    messenger.listen(channel, null, new EventChannel.EventSink() {
      @Override
      public void success(Object event) {
        events.add(event);
      }

      @Override
      public void error(String errorCode, String errorMessage, Object errorDetails) {
        events.add("error " + errorCode + ": " + errorMessage);
      }

      @Override
      public void endOfStream() {
        events.add("end of stream");
      }
    });
  }

  /** Makes the device another one: its maker, its build tags, or a secure setting (such as oaid). */
  public void device(String key, String value) {
    if (key.equals("manufacturer")) {
      ShadowBuild.setManufacturer(value);
    } else if (key.equals("tags")) {
      ShadowBuild.setTags(value);
    } else {
      Settings.Secure.putString(activity.getContentResolver(), key, value);
    }
  }

  /** Dart embeds a platform view of this type. */
  public PlatformView view(String type, Object creationParams) {
    PlatformView view = registry.createView(type, activity, nextViewId++, creationParams);
    runPending();
    return view;
  }

  /**
   * Runs the main looper's pending tasks, without delayed ones; an Activity the plugins started
   * is opened as Android would open it.
   */
  public void runPending() {
    shadowOf(Looper.getMainLooper()).idle();
    Intent started;
    while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
      try {
        Class<? extends Activity> type =
            Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        opened.add(Robolectric.buildActivity(type, started).setup());
      } catch (ClassNotFoundException e) {
        throw new IllegalStateException(e);
      }
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /** Runs every task the main looper holds, delayed ones too. */
  public void runTasks() {
    runPending();
    shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    runPending();
  }

  /** The root check runs on its own thread: waits, at most 5 s, until it has unbound its service. */
  private void awaitRootCheck() {
    long end = System.currentTimeMillis() + 5000;
    while (shadowOf(activity.getApplication()).getUnboundServiceConnections().isEmpty()
        && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(5);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return;
      }
    }
  }

  /** What a view shows: its type, text or image, and its children. */
  public static String describe(View view) {
    StringBuilder out = new StringBuilder(view.getClass().getSimpleName());
    if (view instanceof TextView) {
      out.append(" \"").append(((TextView) view).getText()).append('"');
    } else if (view instanceof ImageView) {
      out.append(((ImageView) view).getDrawable() == null ? " (empty)" : " (image)");
    }
    if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
      ViewGroup group = (ViewGroup) view;
      out.append(" [");
      for (int i = 0; i < group.getChildCount(); i++) {
        out.append(i == 0 ? "" : ", ").append(describe(group.getChildAt(i)));
      }
      out.append(']');
    }
    return out.toString();
  }
}
