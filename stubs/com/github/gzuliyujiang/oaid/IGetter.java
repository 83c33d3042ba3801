// Stand-in for the device-id library's callback (not served by any registry here).
package com.github.gzuliyujiang.oaid;

public interface IGetter {
  void onOAIDGetComplete(String oaid);

  void onOAIDGetError(Exception error);
}
