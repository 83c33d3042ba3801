// Stand-in for the Flutter host's ActivityPluginBinding: hands the plugin the host's Activity.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {
  Activity getActivity();
}
