// Stand-in for the risk SDK's token callback (the SDK and its server are served by no registry here).
package com.netease.mobsec;

public interface GetTokenCallback {
  void onResult(int code, String msg, String token);
}
