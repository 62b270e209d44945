// Stand-in for the Batch push SDK (com.batch.android): no package registry serves it.
// Reads a push payload Bundle: "deeplink" (String) and "landing" (Bundle with "title" and "body") for a landing message.
package com.batch.android;

import android.os.Bundle;

public final class BatchPushPayload {
    private final String deeplink;
    private final BatchMessage landingMessage;

    private BatchPushPayload(String deeplink, BatchMessage landingMessage) {
        this.deeplink = deeplink;
        this.landingMessage = landingMessage;
    }

    public static BatchPushPayload payloadFromReceiverExtras(Bundle extras) {
        if (extras == null) {
            throw new IllegalArgumentException("No push payload");
        }
        Bundle landing = extras.getBundle("landing");
        return new BatchPushPayload(extras.getString("deeplink"), landing != null ? new BatchMessage(landing) : null);
    }

    public boolean hasDeeplink() {
        return deeplink != null && !deeplink.isEmpty();
    }

    public String getDeeplink() {
        return deeplink;
    }

    /** The message to show when the push is opened, or null. */
    public BatchMessage getLandingMessage() {
        return landingMessage;
    }
}
