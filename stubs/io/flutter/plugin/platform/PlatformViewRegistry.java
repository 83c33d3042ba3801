// Stand-in for the Flutter host's PlatformViewRegistry: keeps each view type's factory and creates
// a view when Dart embeds one of that type.
package io.flutter.plugin.platform;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PlatformViewRegistry {
  private final Map<String, PlatformViewFactory> factories = new HashMap<>();

  public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
    factories.put(viewTypeId, factory);
    return true;
  }

  /** Dart's embedding of a view of this type; null when no factory is registered for it. */
  public PlatformView createView(String viewTypeId, Context context, int viewId, Object args) {
    PlatformViewFactory factory = factories.get(viewTypeId);
    return factory == null ? null : factory.create(context, viewId, args);
  }
}
