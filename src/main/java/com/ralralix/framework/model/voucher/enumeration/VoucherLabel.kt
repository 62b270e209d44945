/*
 * Names the display labels a voucher can carry, each with a string key; CLASSIC is the fallback
 * chosen by the label getter.
 */
package com.ralralix.framework.model.voucher.enumeration

enum class VoucherLabel(var label: String) {
    MOBILE_EXCLU("exclu_mobile"),
    RALRALIX_EXCLU("exclu"),
    CASHBACK_UP("cashback"),
    LIMITED_OFFER("limited_offer"),
    CLASSIC("classic");
}
