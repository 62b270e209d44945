// Stand-in for the Button SDK (com.usebutton.sdk): no package registry serves it. A path to a merchant's page; start() opens its URL.
package com.usebutton.sdk.purchasepath;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class PurchasePath {
    private final String url;

    PurchasePath(String url) {
        this.url = url;
    }

    public void start(Activity activity, Listener listener) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            listener.onStartResult(null);
        } catch (RuntimeException e) {
            listener.onStartResult(e);
        }
    }

    public interface Listener {
        void onStartResult(Throwable error);
    }
}
