package com.netease.htprotect.bundle;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Process;

import java.io.File;
import java.util.Iterator;

import x.t.i.a.n;

/**
 * Root check entry point. init checks the process, thread and a leftover file, then starts one
 * background check.
 */
public class RootHelper {

  /**
   * Set once the check thread has started; later init calls return true without starting another.
   */
  public static volatile boolean initialized = false;

  public static class Holder {
    public static final RootHelper INSTANCE = new RootHelper();
  }

  /**
   * Returns false for a null context, an isolated uid, a process other than the main one, a thread
   * off the main looper, or an npu.dat that remains.
   */
  public boolean init(final Context context) {
    String str;
    if (context == null) {
      return false;
    }
    if (isIsolated()) {
      return false;
    }
    String packageName = context.getPackageName();
    try {
      int myPid = Process.myPid();
      // Finds this pid's process name. Any failure leaves str null, so init returns false below.
      Iterator it =
          ((ActivityManager) context.getSystemService("activity"))
              .getRunningAppProcesses()
              .iterator();
      while (true) {
        if (!it.hasNext()) {
          str = null;
          break;
        }
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo =
            (ActivityManager.RunningAppProcessInfo) it.next();
        if (runningAppProcessInfo.pid == myPid) {
          str = runningAppProcessInfo.processName;
          break;
        }
      }
    } catch (Exception unused) {
      str = null;
    }
    // Only the process named after the package continues.
    if (!packageName.equals(str)) {
      return false;
    }
    if (Looper.myLooper() != Looper.getMainLooper()) {
      return false;
    }
    // a leftover "npu.dat" that cannot be removed stops initialization
    boolean deleted = false;
    try {
      File filesDir = context.getFilesDir();
      File file = new File(filesDir, "npu.dat");
      deleted = !file.exists() || file.delete();
    } catch (Exception unused) {
    }
    if (!deleted) {
      return false;
    }
    final b bVar = new b();
    // The npu.dat step above runs on every call, even after initialized is set.
    if (initialized) {
      return true;
    }
    new Thread(
            new Runnable() {
              @Override
              public void run() {
                boolean z;
                try {
                  try {
                    // Value 2 is PackageManager.COMPONENT_ENABLED_STATE_DISABLED. A failed query
                    // counts as not disabled.
                    z =
                        context.getPackageManager()
                                .getComponentEnabledSetting(
                                    new ComponentName(
                                        context, n.class))
                            == 2;
                  } catch (Exception e) {
                    z = false;
                  }
                  // With the service component disabled, binding is skipped and c.a runs directly.
                  if (z) {
                    c.a(context);
                    return;
                  }
                  Intent intent = new Intent(context, n.class);
                  // Flag 1 is Context.BIND_AUTO_CREATE. If the bind is refused, the thread ends
                  // without calling c.a.
                  if (context.bindService(intent, bVar, 1)) {
                    Context context2 = context;
                    b bVar2 = bVar;
                    if (bVar2.a) {
                      throw new IllegalStateException();
                    }
                    bVar2.a = true;
                    IBinder poll = bVar2.b.take();
                    int stubField = a.a_2.a_4;
                    a aVar;
                    if (poll == null) {
                      aVar = null;
                    } else {
                      IInterface iInterface =
                          poll.queryLocalInterface(
                              "com.netease.htprotect.bundle.IRootCheckInterface");
                      // A binder in this process yields its local object. Otherwise it is wrapped
                      // in a.a_2.a_3.
                      if (iInterface != null && iInterface instanceof a) {
                        aVar = (a) iInterface;
                      } else {
                        aVar = new a.a_2.a_3(poll);
                      }
                    }
                    if (aVar != null && aVar.a()) {
                      c.a(context2);
                    }
                    context.unbindService(bVar);
                  }
                } catch (Exception e2) {
                }
              }
            })
        .start();
    initialized = true;
    return true;
  }

  public static RootHelper get() {
    return Holder.INSTANCE;
  }

  public final boolean isIsolated() {
    // uid ranges used by isolated processes
    int myUid = Process.myUid() % 100000;
    return (myUid >= 99000 && myUid <= 99999) || (myUid >= 90000 && myUid <= 98999);
  }
}
