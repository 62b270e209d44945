// Stand-in for the Button SDK (com.usebutton.sdk): no package registry serves it.
package com.usebutton.sdk.purchasepath;

public interface PurchasePathListener {
    void onComplete(PurchasePath purchasePath, Throwable error);
}
