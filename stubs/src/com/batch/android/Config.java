// Stand-in for the Batch push SDK (com.batch.android): no package registry serves it.
package com.batch.android;

public final class Config {
    public Config(String apiKey) {
    }
}
