package com.ralralix.framework.model.featured.extension

import com.ralralix.framework.model.featured.dao.FeaturedObject
import com.ralralix.framework.model.featured.enumeration.MarketObjectType

// A merchant entry needs its merchant, a voucher entry needs a voucher that has a merchant.
fun FeaturedObject.isValidObject(): Boolean {
    if (objectType == MarketObjectType.Merchant.type) {
        if (merchant == null) {
            return false
        }
    }

    if (objectType == MarketObjectType.Voucher.type) {
        if (voucher == null || voucher?.merchant == null) {
            return false
        }
    }

    // Object types other than merchant or voucher, and a null type, pass with no check.
    return true
}
