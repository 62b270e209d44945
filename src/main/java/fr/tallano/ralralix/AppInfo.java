/*
 * Holds process-wide static values: Build strings read at class load, version strings and a colour
 * set by loadPackageInfo, and fixed limits and timeouts; before loadPackageInfo runs, appVersion
 * and versionName are empty and the colour is 0.
 */
package fr.tallano.ralralix;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class AppInfo {
    public static String osVersion = Build.VERSION.RELEASE;
    public static String appVersion = "";
    public static String deviceModel = Build.MODEL;
    public static String versionName = "";

    public static int mode = 0;

    public static String fixedHexKey = "KEY_PLACEHOLDER";
    public static String fixedHexToken = "TOKEN_PLACEHOLDER";
    public static String BATCH_API_KEY = "BATCH_API_KEY_PLACEHOLDER";

    public static int defaultLimit = 1000;
    public static int timeoutShort = 300;
    public static int timeoutMedium = 300;
    public static int timeoutLong = 300;
    public static int timeoutMax = 300;
    public static int whiteUltraTransparentColor;
    public static long cachedTime = 0;

    /**
     * Builds appVersion as versionName followed by versionCode in parentheses, e.g. 1.4 and 12
     * give "1.4 (12)". If the package lookup throws, both strings keep their previous values, but
     * the colour is still read because that step sits outside the try.
     */
    public static void loadPackageInfo(Context context) {
        try {
            String packageName = context.getPackageName();
            int versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            appVersion = versionName + " (" + versionCode + ")";

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        whiteUltraTransparentColor = context.getResources().getColor(R.color.white_ultra_transparent);
    }
}
