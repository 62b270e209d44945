// Stand-in for the Button SDK (com.usebutton.sdk): no package registry serves it.
package com.usebutton.sdk.purchasepath;

public final class PurchasePathRequest {
    private final String url;

    public PurchasePathRequest(String url) {
        this.url = url;
    }
}
