// Stand-in for the Flutter host's StandardMessageCodec: only its INSTANCE is named; the stand-in
// messenger hands values over without encoding them.
package io.flutter.plugin.common;

public class StandardMessageCodec {
  public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
