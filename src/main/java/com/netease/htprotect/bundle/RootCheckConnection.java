package com.netease.htprotect.bundle;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The connection to the root-check service. used marks it taken; binders receives the service's
 * binder.
 */
public class RootCheckConnection implements ServiceConnection {
  boolean used = false;
  final BlockingQueue<IBinder> binders = new LinkedBlockingQueue<>();

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    binders.add(service);
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {}
}
