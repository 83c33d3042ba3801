// Stand-in for the risk SDK's init callback (the SDK and its server are served by no registry here).
package com.netease.mobsec;

public interface InitCallback {
  void onResult(int code, String msg);
}
