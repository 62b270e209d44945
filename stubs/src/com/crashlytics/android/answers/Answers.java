// Stand-in for Answers (com.crashlytics.android.answers): no package registry serves it; events go to android.util.Log, no network.
package com.crashlytics.android.answers;

import android.util.Log;

public final class Answers {
    private static final String TAG = "Answers";
    private static final Answers INSTANCE = new Answers();

    private Answers() {
    }

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logContentView(ContentViewEvent event) {
        Log.d(TAG, "content view " + event.attributes);
    }

    public void logCustom(CustomEvent event) {
        Log.d(TAG, event.name + " " + event.attributes);
    }
}
