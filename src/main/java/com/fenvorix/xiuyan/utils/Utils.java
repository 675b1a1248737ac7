/*
 * Small helpers for the app's version code, a per-install device ID and fixed-point price strings.
 */
package com.fenvorix.xiuyan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Locale;
import java.util.UUID;

/** Device, version and price-format helpers. */
public class Utils {

    public static int getVerCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives version code 0 instead of an exception.
            return 0;
        }
    }

    public static String getUniqueID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // When ANDROID_ID is empty, a random UUID with its dashes removed (32 hex digits) is kept
        // in the xiuyan_device preferences, so later calls return the same ID.
        if (!TextUtils.isEmpty(id)) return id;
        SharedPreferences sp = context.getSharedPreferences("xiuyan_device", Context.MODE_PRIVATE);
        id = sp.getString("uuid", "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("uuid", id).apply();
        }
        return id;
    }

    public static String decimalFormat(String price) {
        // Locale.US keeps a dot as the separator, so "9.9" gives "9.90"; a non-numeric or null
        // price throws.
        return String.format(Locale.US, "%.2f", Double.parseDouble(price));
    }

    public static String decimalFormat1(double value) {
        return String.format(Locale.US, "%.1f", value);
    }
}
