package com.netease.htprotect.bundle;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The connection to the root-check service. a marks it used; b receives the service's binder.
 */
public class b implements ServiceConnection {
  boolean a = false;
  final BlockingQueue<IBinder> b = new LinkedBlockingQueue<>();

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    b.add(service);
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {}
}
