/*
 * A Logs.Tree that forwards every entry except verbose and debug to Crashlytics as a log line and,
 * when a throwable is attached, also records it as a non-fatal exception.
 */
package fr.tallano.ralralix.helper;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import app.log.Logs;

public class CrashlyticsTree extends Logs.Tree {

    @Override
    protected void log(int level, String tag, String message, Throwable t) {
        // Verbose and debug messages are not sent to Crashlytics
        if(level == Log.VERBOSE || level == Log.DEBUG)
            return;

        Crashlytics.log(level, tag, message);

        if (t != null) {
            Crashlytics.logException(t);
        }
    }
}
