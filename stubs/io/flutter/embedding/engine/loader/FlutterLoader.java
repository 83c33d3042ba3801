// Stand-in for the Flutter host's FlutterLoader: maps a Dart asset name to its path in the APK's assets.
package io.flutter.embedding.engine.loader;

public class FlutterLoader {
  private static final FlutterLoader INSTANCE = new FlutterLoader();

  public static FlutterLoader getInstance() {
    return INSTANCE;
  }

  public String getLookupKeyForAsset(String asset) {
    return "flutter_assets/" + asset;
  }
}
