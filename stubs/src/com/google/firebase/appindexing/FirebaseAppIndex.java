// Stand-in for Firebase App Indexing (com.google.firebase.appindexing): no package registry serves it. An in-memory index keyed by URL.
package com.google.firebase.appindexing;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FirebaseAppIndex {
    private static final FirebaseAppIndex INSTANCE = new FirebaseAppIndex();

    private final Map<String, Indexable> entries = new LinkedHashMap<>();

    private FirebaseAppIndex() {
    }

    public static FirebaseAppIndex getInstance() {
        return INSTANCE;
    }

    /** Adds the entries, replacing those with the same URL. */
    public synchronized void update(Indexable... indexables) {
        for (Indexable indexable : indexables) {
            entries.put(indexable.url, indexable);
        }
    }

    public synchronized void removeAll() {
        entries.clear();
    }
}
