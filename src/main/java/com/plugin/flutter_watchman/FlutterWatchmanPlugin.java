/*
 * Connects the flutter_watchman method and event channels to a PluginDelegate built for each
 * Activity. onAttachedToEngine creates both channels and keeps the binding. Each attach to an
 * Activity, including a reattach after a configuration change, builds a new delegate and sets it
 * as both handlers. Detaching from the engine clears the handlers.
 */
package com.plugin.flutter_watchman;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

public class FlutterWatchmanPlugin implements FlutterPlugin, ActivityAware {

  private MethodChannel methodChannel;
  private EventChannel eventChannel;
  /**
   * Kept for the delegate, which receives the engine binding when the Activity attaches.
   */
  private FlutterPlugin.FlutterPluginBinding bind;

  private PluginDelegate delegate;

  @Override
  public void onAttachedToEngine(FlutterPluginBinding bind) {
    this.bind = bind;
    this.methodChannel = new MethodChannel(bind.getBinaryMessenger(), "flutter_watchman");
    this.eventChannel = new EventChannel(bind.getBinaryMessenger(), "flutter_watchman_event");
  }

  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {
    // Nulling the handlers stops the messenger from passing calls and listens on to the delegate.
    methodChannel.setMethodCallHandler(null);
    eventChannel.setStreamHandler(null);
  }

  @Override
  public void onAttachedToActivity(ActivityPluginBinding binding) {
    // This relies on bind from onAttachedToEngine, so engine attach must come first.
    this.delegate = new PluginDelegate(binding.getActivity(),this.bind);
    methodChannel.setMethodCallHandler(this.delegate);
    eventChannel.setStreamHandler(this.delegate);
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {
    // A configuration-change detach is handled like a full detach, and the reattach then builds a
    // fresh delegate.
    onDetachedFromActivity();
  }

  @Override
  public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
    onAttachedToActivity(binding);
  }

  @Override
  public void onDetachedFromActivity() {
    // The channel handlers keep the old delegate until the next attach replaces them.
    delegate = null;
  }
}
