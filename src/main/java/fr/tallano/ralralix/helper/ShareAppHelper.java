/*
 * Finds out what the device can share with through the context's PackageManager. It reports which
 * of two social apps are installed as the integer IDs below, detects apps handling mailto: and
 * smsto: send intents and takes the icon of the first, and can aim an intent at the first activity
 * whose package starts with a prefix. An app that is not found gives false, null or an unchanged
 * intent rather than an exception.
 */
package fr.tallano.ralralix.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import app.log.Logs;

import java.util.ArrayList;
import java.util.List;

public class ShareAppHelper {

    /**
     * getInstalledSocialApps returns these IDs, Facebook before Twitter when both are found, and
     * an empty list when neither is.
     */
    public static final int FACEBOOK_ID = 1;
    public static final int TWITTER_ID = 2;

    public static List<Integer> getInstalledSocialApps(Context context) {
        List<Integer> sharableAppIds = new ArrayList<>();
        if (isFacebookInstalled(context)) {
            Logs.debug("Facebook is installed!");
            sharableAppIds.add(FACEBOOK_ID);
        }
        if (isTwitterInstalled(context)) {
            Logs.debug("Twitter is installed!");
            sharableAppIds.add(TWITTER_ID);
        }
        return sharableAppIds;
    }

    public static Drawable getMailAppIcon(Context context) {
        List<ResolveInfo> sendMailApps = queryMailApps(context);
        if (sendMailApps.size() != 0) {
            // The icon is taken from whichever app the PackageManager lists first; with no handler
            // for mailto: the method returns null.
            ResolveInfo firstMailApp = sendMailApps.get(0);
            return firstMailApp.activityInfo.applicationInfo.loadIcon(context.getPackageManager());
        }
        return null;
    }

    public static Drawable getSmsAppIcon(Context context) {
        List<ResolveInfo> sendSmsApps = querySmsApps(context);
        if (sendSmsApps.size() != 0) {
            ResolveInfo firstSmsApp = sendSmsApps.get(0);
            return firstSmsApp.activityInfo.applicationInfo.loadIcon(context.getPackageManager());
        }
        return null;
    }

    public static boolean hasMailApp(Context context) {
        return queryMailApps(context).size() != 0;
    }

    public static boolean hasSmsApp(Context context) {
        return querySmsApps(context).size() != 0;
    }

    private static List<ResolveInfo> queryMailApps(Context context) {
        Intent sendMailIntent = new Intent(Intent.ACTION_SENDTO);
        sendMailIntent.setData(Uri.parse("mailto:"));
        return queryActivities(context, sendMailIntent);
    }

    private static List<ResolveInfo> querySmsApps(Context context) {
        Intent sendSmsIntent = new Intent(Intent.ACTION_SENDTO);
        sendSmsIntent.setData(Uri.parse("smsto:"));
        return queryActivities(context, sendSmsIntent);
    }

    private static boolean isFacebookInstalled(Context context) {
        try
        {
            // NameNotFoundException is the only signal for an absent package; flags 0 request no
            // extra data.
            context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    private static boolean isTwitterInstalled(Context context) {
        try
        {
            context.getPackageManager().getApplicationInfo("com.twitter.android", 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    public static Drawable getAppIcon(Context context, String appName) {
        PackageManager packageManager = context.getPackageManager();

        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appName, 0);
            return applicationInfo.loadIcon(packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static List<ResolveInfo> queryActivities(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // Flags 0 list every matching activity, while resolveIntentForPackagePrefix passes
        // MATCH_DEFAULT_ONLY and so sees only activities accepting the default category.
        return packageManager.queryIntentActivities(intent, 0);
    }

    public static Intent resolveIntentForPackagePrefix(Context context, Intent intent, String prefix) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> availableActivities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        // The passed intent itself is changed: the first activity whose package starts with prefix
        // becomes its explicit target and the loop stops. With no match the intent comes back
        // untouched and still implicit.
        for (ResolveInfo ri : availableActivities) {
            if (ri.activityInfo.packageName.startsWith(prefix)) {
                intent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
                break;
            }
        }
        return intent;
    }
}
