// Stand-in for the Batch push SDK (com.batch.android): no package registry serves it. An in-app message: a title and a body.
package com.batch.android;

import android.os.Bundle;

public final class BatchMessage {
    static final String TITLE = "title";
    static final String BODY = "body";

    final Bundle data;

    BatchMessage(Bundle data) {
        this.data = data;
    }
}
