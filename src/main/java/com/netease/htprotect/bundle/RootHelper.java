/*
 * Starts a one-time background check, from the app's main process on its main thread, that binds
 * the service component n, asks it isRooted through IRootCheckInterface, and calls
 * RootRecorder.record when the answer is true or when n is disabled. init runs its guards in
 * order: a non-null context, a uid outside the isolated ranges, a process name equal to the
 * package name, the main looper, and removal of files/npu.dat. Only then is the initialized flag
 * consulted. That static flag is shared by all callers, and get() hands out the single Holder
 * instance.
 */
package com.netease.htprotect.bundle;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Process;

import java.io.File;
import java.util.Iterator;

import x.t.i.a.n;

public class RootHelper {

  /**
   * Set only after the worker thread is started, and volatile so a later init on any thread sees
   * it and returns true without starting a second thread.
   */
  public static volatile boolean initialized = false;

  /**
   * The JVM initializes Holder on the first get() call, so INSTANCE is created lazily and only
   * once.
   */
  public static class Holder {
    public static final RootHelper INSTANCE = new RootHelper();
  }

  public boolean init(final Context context) {
    String processName;
    if (context == null) {
      return false;
    }
    if (isIsolated()) {
      return false;
    }
    String packageName = context.getPackageName();
    try {
      int myPid = Process.myPid();
      // Finds this pid's process name. Any failure leaves processName null, so init returns false
      // below.
      Iterator<ActivityManager.RunningAppProcessInfo> it =
          ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
              .getRunningAppProcesses()
              .iterator();
      while (true) {
        if (!it.hasNext()) {
          processName = null;
          break;
        }
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = it.next();
        if (runningAppProcessInfo.pid == myPid) {
          processName = runningAppProcessInfo.processName;
          break;
        }
      }
    } catch (Exception unused) {
      processName = null;
    }
    // A null processName (the lookup failed or the pid was not listed) never equals the package
    // name, and a secondary process such as "pkg:remote" differs from it, so both cases stop here.
    if (!packageName.equals(processName)) {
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
    final RootCheckConnection connection = new RootCheckConnection();
    // Checked after the file step, so every call, even a repeat one, still deletes npu.dat before
    // it returns true.
    if (initialized) {
      return true;
    }
    new Thread(
            new Runnable() {
              @Override
              public void run() {
                boolean disabled;
                try {
                  try {
                    // A failed query counts as not disabled.
                    disabled =
                        context.getPackageManager()
                                .getComponentEnabledSetting(
                                    new ComponentName(
                                        context, n.class))
                            == PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
                  } catch (Exception e) {
                    disabled = false;
                  }
                  // With the service component disabled, binding is skipped and RootRecorder.record
                  // runs directly.
                  if (disabled) {
                    RootRecorder.record(context);
                    return;
                  }
                  Intent intent = new Intent(context, n.class);
                  // If the bind is refused, the thread ends without calling RootRecorder.record.
                  if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    // The connection is single-use. A second use throws, the outer catch swallows
                    // the exception, and the thread ends without recording.
                    if (connection.used) {
                      throw new IllegalStateException();
                    }
                    connection.used = true;
                    // This wait happens on the worker thread, never on the main looper that init
                    // required.
                    IBinder binder = connection.binders.take();
                    IRootCheckInterface rootCheck;
                    if (binder == null) {
                      rootCheck = null;
                    } else {
                      IInterface iInterface =
                          binder.queryLocalInterface(
                              "com.netease.htprotect.bundle.IRootCheckInterface");
                      // A binder in this process yields its local object. Otherwise it is wrapped
                      // in IRootCheckInterface.Stub.Proxy.
                      if (iInterface != null && iInterface instanceof IRootCheckInterface) {
                        rootCheck = (IRootCheckInterface) iInterface;
                      } else {
                        rootCheck = new IRootCheckInterface.Stub.Proxy(binder);
                      }
                    }
                    if (rootCheck != null && rootCheck.isRooted()) {
                      RootRecorder.record(context);
                    }
                    context.unbindService(connection);
                  }
                } catch (Exception e2) {
                }
              }
            })
        .start();
    // Set whatever the thread later finds.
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
