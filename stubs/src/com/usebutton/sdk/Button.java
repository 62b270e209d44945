// Stand-in for the Button SDK (com.usebutton.sdk): no package registry serves it; no network, so no purchase path is ever found.
package com.usebutton.sdk;

import android.content.Context;

import com.usebutton.sdk.purchasepath.PurchasePathListener;
import com.usebutton.sdk.purchasepath.PurchasePathRequest;

public final class Button {
    private static final User USER = new User();
    private static final PurchasePaths PURCHASE_PATHS = new PurchasePaths();

    private Button() {
    }

    public static void configure(Context context, String appId) {
    }

    /** Forgets the user's identifier. */
    public static void clearAllData() {
        USER.setIdentifier(null);
    }

    public static User user() {
        return USER;
    }

    public static PurchasePaths purchasePath() {
        return PURCHASE_PATHS;
    }

    public static final class User {
        private volatile String identifier;

        User() {
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }
    }

    public static final class PurchasePaths {
        PurchasePaths() {
        }

        /** Without the service no path can be found: answers with no path and no error, so the caller uses its own. */
        public void fetch(PurchasePathRequest request, PurchasePathListener listener) {
            listener.onComplete(null, null);
        }
    }
}
