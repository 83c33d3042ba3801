// Small replacement for the device-id library (not served by any registry here). The OAID comes
// from a maker's service on the device, which gets a plain stand-in: the makers that have one, and
// the id read from the system setting "oaid". getUniqueID does the real work.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public final class DeviceID {
  private static final List<String> OAID_MAKERS = Arrays.asList("huawei", "honor", "xiaomi",
      "redmi", "oppo", "realme", "oneplus", "vivo", "samsung", "lenovo", "meizu", "asus", "zte",
      "nubia", "coolpad");

  public static boolean supportedOAID(Context context) {
    return OAID_MAKERS.contains(Build.MANUFACTURER.toLowerCase(Locale.ROOT));
  }

  public static void getOAID(Context context, IGetter getter) {
    String oaid = Settings.Secure.getString(context.getContentResolver(), "oaid");
    if (TextUtils.isEmpty(oaid)) {
      getter.onOAIDGetError(new IllegalStateException("the OAID service gave no id"));
    } else {
      getter.onOAIDGetComplete(oaid);
    }
  }

  /** ANDROID_ID when the device has one, else a random UUID kept in the app's preferences. */
  public static String getUniqueID(Context context) {
    String androidId =
        Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    if (!TextUtils.isEmpty(androidId)) {
      return androidId;
    }
    SharedPreferences prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
    String id = prefs.getString("uuid", null);
    if (id == null) {
      id = UUID.randomUUID().toString();
      prefs.edit().putString("uuid", id).apply();
    }
    return id;
  }
}
