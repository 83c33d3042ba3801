package com.netease.htprotect.bundle;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Root found, or the check's service disabled: recorded in npu.dat, which RootHelper.init clears.
 */
public class RootRecorder {

  public static void record(Context context) {
    Log.w("RootHelper", "root detected or root check disabled");
    try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "npu.dat"))) {
      out.write(String.valueOf(System.currentTimeMillis()).getBytes());
    } catch (Exception e) {
      Log.w("RootHelper", "npu.dat not written", e);
    }
  }
}
