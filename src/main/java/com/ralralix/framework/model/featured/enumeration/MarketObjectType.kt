/*
 * Maps each kind of featured object to the string stored in objectType.
 */
package com.ralralix.framework.model.featured.enumeration

enum class MarketObjectType(val type: String) {
    Merchant("merchant"),
    Voucher("voucher")
}
