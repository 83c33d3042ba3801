package x.t.i.a;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.netease.htprotect.bundle.IRootCheckInterface;

import java.io.File;

/**
 * The root-check service RootHelper binds: root is an su binary in the usual system paths, or a
 * build signed with test-keys.
 */
public class n extends Service {
  private static final String[] SU_PATHS = {
    "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su",
    "/su/bin/su", "/data/local/xbin/su", "/data/local/bin/su"
  };

  @Override
  public IBinder onBind(Intent intent) {
    return new IRootCheckInterface.Stub() {
      @Override
      public boolean isRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
          return true;
        }
        for (String path : SU_PATHS) {
          if (new File(path).exists()) {
            return true;
          }
        }
        return false;
      }
    };
  }
}
