// Stand-in for the Flutter host's PlatformViewFactory: creates a platform view from Dart's creation params.
package io.flutter.plugin.platform;

import android.content.Context;

import io.flutter.plugin.common.StandardMessageCodec;

public abstract class PlatformViewFactory {
  private final StandardMessageCodec createArgsCodec;

  public PlatformViewFactory(StandardMessageCodec createArgsCodec) {
    this.createArgsCodec = createArgsCodec;
  }

  public abstract PlatformView create(Context context, int viewId, Object args);
}
