/*
 * A nullable view of a merchant for JSON, filled either through named arguments or copied from a
 * Merchant entity. The secondary constructor starts from the all-null primary constructor and then
 * assigns each value. Most values are copied as they are. Categories and predefined selections are
 * parsed from the entity's delimited strings into lists of ints.
 */
package com.ralralix.framework.model.merchant.json

import com.ralralix.framework.model.FIELD_NAME_DELIMITER
import com.ralralix.framework.model.merchant.dao.Merchant

/**
 * Declared open, so subclasses can add fields. Every property defaults to null, which gives the
 * no-argument constructor that the Merchant constructor delegates to.
 */
open class MerchantSmallJson(
    var id: Int? = null,
    var name: String? = null,
    var urlName: String? = null,
    var cashbackUpEndDate: String? = null,
    var premiumType: String? = null,
    var logoColor: String? = null,
    var bundleNameAndroid: String? = null,
    var popularity: Int? = null,
    var nbAllVouchers: Int? = null,
    var scoreLabels: Int? = null,
    var hasCashback: Boolean? = null,
    var hasCashbackUp: Boolean? = null,
    var cashbackHasTo: Boolean? = null,
    var previousCashbackHasTo: Boolean? = null,
    var isCashbackAssured: Boolean? = null,
    var cashbackRateForSort: Double? = null,
    var cashbackFixedValue: Double? = null,
    var cashbackPercentValue: Double? = null,
    var previousCashbackFixedValue: Double? = null,
    var previousCashbackPercentValue: Double? = null,
    var categories: List<Int>? = null,
    var predefinedSelection: List<Int>? = null,
    var isUmcMerchant: Boolean? = null
) {

    /**
     * cashbackUpEndDate is never assigned here, so it stays null unless set afterwards.
     */
    constructor(merchant: Merchant) : this() {
        this.id = merchant.id
        this.name = merchant.name
        this.urlName = merchant.urlName
        this.premiumType = merchant.premiumType
        this.logoColor = merchant.logoColor
        this.bundleNameAndroid = merchant.bundleNameAndroid
        this.popularity = merchant.popularity
        this.nbAllVouchers = merchant.nbAllVouchers
        this.scoreLabels = merchant.scoreLabels
        this.hasCashback = merchant.hasCashback
        this.hasCashbackUp = merchant.hasCashbackUp
        // The entity's is-prefixed flags map onto names without the prefix.
        this.cashbackHasTo = merchant.isCashbackHasTo
        this.previousCashbackHasTo = merchant.isPreviousCashbackHasTo
        this.isCashbackAssured = merchant.isCashbackAssured
        this.cashbackRateForSort = merchant.cashbackRateForSort
        this.cashbackFixedValue = merchant.cashbackFixedValue
        this.cashbackPercentValue = merchant.cashbackPercentValue
        this.previousCashbackFixedValue = merchant.previousCashbackFixedValue
        this.previousCashbackPercentValue = merchant.previousCashbackPercentValue
        // Stored as delimiter-separated ids; empty parts are skipped
        this.categories = merchant.categories?.split(FIELD_NAME_DELIMITER)?.filter { it.isNotEmpty() }?.map { it.toInt() }
        // Parsed like categories: a null string gives a null list and an empty string gives an
        // empty list. A part that is not a number makes toInt throw NumberFormatException.
        this.predefinedSelection = merchant.predefinedSelection?.split(FIELD_NAME_DELIMITER)?.filter { it.isNotEmpty() }?.map { it.toInt() }
        this.isUmcMerchant = merchant.isUmcMerchant
    }
}
