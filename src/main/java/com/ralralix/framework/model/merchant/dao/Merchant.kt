/*
 * Merchant holds a merchant record persisted through Realm, filled from either the small or the
 * large JSON form of a merchant. Both secondary constructors run setMerchantSmall for the fields
 * the two forms share, and the large-form constructor then adds description, delays, reviews,
 * remark lists, domains and score details. isFull records which form built the object. Most flags
 * and counters are nullable, and their getters report false or zero while nothing is stored.
 * Equality depends on id alone.
 */
package com.ralralix.framework.model.merchant.dao

import com.ralralix.framework.model.FIELD_NAME_DELIMITER
import com.ralralix.framework.model.merchant.json.MerchantLargeJson
import com.ralralix.framework.model.merchant.json.MerchantSmallJson

import io.realm.RealmList
import io.realm.RealmObject

import org.joda.time.Instant

open class Merchant() : RealmObject() {
    /**
     * Compared by equals, so two records with the same id count as the same merchant whatever
     * their other fields hold.
     */
    var id: Int? = 0
    var name: String? = null
    var urlName: String? = null
    var image: String? = null
    var logoColor: String? = null
    /**
     * Stored as one delimited string rather than a list. setMerchantSmall wraps it in
     * FIELD_NAME_DELIMITER on both ends, so the first and last entries are enclosed like the rest.
     */
    var categories: String? = null
    var premiumType: String? = null
    /**
     * This getter reports false while the stored value is null. The same pattern gives false or
     * zero for the other nullable flags and numbers below.
     */
    var isPremium: Boolean? = null
        get() = field ?: false
    var cashbackPercentValue: Double? = null
        get() = field ?: 0.0
    var cashbackFixedValue: Double? = null
        get() = field ?: 0.0
    var previousCashbackPercentValue: Double? = null
        get() = field ?: 0.0
    var previousCashbackFixedValue: Double? = null
        get() = field ?: 0.0
    var isCashbackHasTo: Boolean? = null
        get() = field ?: false
    var isPreviousCashbackHasTo: Boolean? = null
        get() = field ?: false
    var isCashbackAssured: Boolean? = null
        get() = field ?: false
    var cashbackUpEndDate: String? = null
    var scoreUser: Float? = null
        get() = field ?: 0.0f
    var description: String? = null
    var hasCashbackUp: Boolean? = null
        get() = field ?: false
    var cashbackApparitionDelay: Int? = null
        get() = field ?: 0
    var cashbackValidationDelay: Int? = null
        get() = field ?: 0
    var hasStatistics: Boolean? = null
        get() = field ?: false
    var hasServices: Boolean? = null
        get() = field ?: false
    var cashbackRateForSort: Double? = null
        get() = field ?: 0.0
    var isUmcMerchant: Boolean? = null
        get() = field ?: false
    var bundleNameAndroid: String? = null
    var extraRems: RealmList<String> = RealmList()
    var websiteRems: RealmList<String> = RealmList()
    var domains: RealmList<String> = RealmList()
    var popularity: Int? = null
        get() = field ?: 0
    var nbAllVouchers: Int? = null
        get() = field ?: 0
    var nbReviews: Int? = null
        get() = field ?: 0
    var isSpecialOp: Boolean? = null
        get() = field ?: false
    var isOpeLight: Boolean? = null
        get() = field ?: false
    var specialOpCategoryId: Int? = null
    var order: Int? = null
        get() = field ?: 0
    var hasCashback: Boolean? = null
        get() = field ?: false
    /**
     * Set to true only by the large-JSON constructor. Records built from small JSON have it set to
     * false.
     */
    var isFull: Boolean? = null
        get() = field ?: false
    /**
     * Epoch milliseconds, stamped on every setMerchantSmall call.
     */
    var lastUpdated: Long? = null
    var scoreInfos: RealmList<MerchantScoreInfo> = RealmList()
    var scoreLabels: Int? = null
        get() = field ?: 0
    var predefinedSelection: String? = null
    var cashbackValidationType: String? = null

    constructor(merchantJson: MerchantSmallJson) : this() {
        isFull = false
        setMerchantSmall(merchantJson)
    }

    /**
     * setMerchantSmall runs first, and the large-only fields are assigned after it.
     */
    constructor(merchantLargeJson: MerchantLargeJson) : this() {
        isFull = true
        setMerchantSmall(merchantLargeJson)
        cashbackValidationType = merchantLargeJson.cashbackValidationType
        description = merchantLargeJson.smallDescription
        cashbackApparitionDelay = merchantLargeJson.cashbackApparitionDelay
        cashbackValidationDelay = merchantLargeJson.cashbackValidationDelay
        nbReviews = merchantLargeJson.nbReviews
        // Starts true and is turned off if either delay is explicitly 0. A null delay leaves it
        // unchanged, so apparition 0 with validation 30 gives false, while null with 30 gives
        // true.
        hasStatistics = true
        // No statistics when either delay is zero
        merchantLargeJson.cashbackApparitionDelay?.apply { if (this == 0) hasStatistics = false }
        merchantLargeJson.cashbackValidationDelay?.apply { if (this == 0) hasStatistics = false }
        hasServices = true
        scoreUser = merchantLargeJson.scoreUser
        // A null list from JSON adds nothing. addAll appends, and on a newly constructed object
        // these lists start empty.
        websiteRems.addAll(merchantLargeJson.websiteRems ?: ArrayList())
        extraRems.addAll(merchantLargeJson.extraRems ?: ArrayList())
        domains.addAll(merchantLargeJson.domains ?: ArrayList())
        merchantLargeJson.scoreInfos?.forEach { scoreInfoJson ->
            scoreInfos.add(MerchantScoreInfo(scoreInfoJson))
        }
    }

    /**
     * Two Merchants with null ids also compare equal. Any non-Merchant falls back to the default
     * comparison.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Merchant) id == other.id else super.equals(other)
    }

    /**
     * Overwrites every field shared with the small JSON form and refreshes lastUpdated, so the
     * stored record reflects the latest payload.
     */
    fun setMerchantSmall(merchantJson: MerchantSmallJson) {
        id = merchantJson.id
        val now = Instant.now()
        lastUpdated = now.millis
        name = merchantJson.name
        urlName = merchantJson.urlName
        premiumType = merchantJson.premiumType
        logoColor = merchantJson.logoColor
        // Null categories give an empty string here. With delimiter D, categories a and b become
        // DaDbD, and no categories become DD.
        categories = merchantJson.categories?.joinToString(FIELD_NAME_DELIMITER) ?: ""
        categories = FIELD_NAME_DELIMITER + categories + FIELD_NAME_DELIMITER
        bundleNameAndroid = merchantJson.bundleNameAndroid
        popularity = merchantJson.popularity
        nbAllVouchers = merchantJson.nbAllVouchers
        scoreLabels = merchantJson.scoreLabels
        hasCashback = merchantJson.hasCashback
        hasCashbackUp = merchantJson.hasCashbackUp
        isCashbackHasTo = merchantJson.cashbackHasTo
        isPreviousCashbackHasTo = merchantJson.previousCashbackHasTo
        isCashbackAssured = merchantJson.isCashbackAssured
        cashbackRateForSort = merchantJson.cashbackRateForSort
        cashbackFixedValue = merchantJson.cashbackFixedValue
        cashbackPercentValue = merchantJson.cashbackPercentValue
        previousCashbackFixedValue = merchantJson.previousCashbackFixedValue
        previousCashbackPercentValue = merchantJson.previousCashbackPercentValue
        cashbackUpEndDate = merchantJson.cashbackUpEndDate
        isPremium = false
        // A missing value is stored as false rather than null.
        isUmcMerchant = merchantJson.isUmcMerchant ?: false
        // isPremium, reset just above, becomes true only when premiumType is exactly "default".
        // Any other value, or null, leaves it false.
        if (premiumType != null && premiumType == "default") {
            isPremium = true
        }
        // Joined without the outer delimiters added to categories. A null list leaves the field
        // null.
        predefinedSelection = merchantJson.predefinedSelection?.joinToString(FIELD_NAME_DELIMITER)
    }
}
