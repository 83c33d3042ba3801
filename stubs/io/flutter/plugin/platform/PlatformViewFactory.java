// Stand-in for the Flutter host's PlatformViewFactory: creates a platform view from Dart's creation
// params, which the stand-in host hands over already decoded.
package io.flutter.plugin.platform;

import android.content.Context;

import io.flutter.plugin.common.StandardMessageCodec;

public abstract class PlatformViewFactory {

  public PlatformViewFactory(StandardMessageCodec createArgsCodec) {}

  public abstract PlatformView create(Context context, int viewId, Object args);
}
