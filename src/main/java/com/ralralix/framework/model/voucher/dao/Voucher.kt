/*
 * Stores a voucher as a Realm object, built either from a VoucherJson or by copying another
 * voucher. Several nullable fields have getters that turn a stored null into 0 or false, and the
 * type getter returns the product type whenever the voucher has an image. The copy constructor
 * reads the source through these getters, so a copy stores the defaulted values rather than nulls.
 * A copy also stores the product type for a source with an image.
 */
package com.ralralix.framework.model.voucher.dao

import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.model.voucher.enumeration.VoucherType
import com.ralralix.framework.model.voucher.json.VoucherJson

import io.realm.RealmObject

import org.joda.time.Instant

open class Voucher : RealmObject {

    var id: Int? = null

    /**
     * Set to the current time in epoch milliseconds when built from JSON, and carried over
     * unchanged by the copy constructor.
     */
    var lastUpdated: Long? = null
    var merchantId: Int? = null
        get() = if (field == null) 0 else field
    var merchantUrlName: String? = null
    var title: String? = null
    var description: String? = null
    // Vouchers with an image are always reported as products
    var type: String? = null
        get() = if (isHasImage == true) VoucherType.PRODUCT.type else field
    var mainAdvantageType: String? = null
    var mainAdvantageValue: String? = null
    var mainAdvantageValueType: String? = null
    var code: String? = null
    var categoryId: Int? = null
        get() = if (field == null) 0 else field
    var isExclu: Boolean? = null
        get() = if (field == null) false else field
    var isExcluMobile: Boolean? = null
        get() = if (field == null) false else field
    var isCumulable: Boolean? = null
        get() = if (field == null) false else field
    var infoBull: String? = null
    var endDate: String? = null
    var popularity: Int? = null
        get() = if (field == null) 0 else field
    var isHasImage: Boolean? = null
        get() = if (field == null) false else field
    var isHideEndDate: Boolean? = null
        get() = if (field == null) false else field
    var lastUseDate: String? = null

    /**
     * Neither converting constructor assigns these two, so they stay at 0 and null unless set
     * afterwards.
     */
    var merchantDisplayOrder: Int = 0
    var merchant: Merchant? = null

    /**
     * Starts every voucher with id 0; the other constructors run this first and then overwrite id.
     */
    constructor() {
        id = 0
    }

    /*
     On convertit un VoucherJson en Voucher
     */
    constructor(voucher: VoucherJson) : this() {
        id = voucher.id
        // Stamps the conversion time in milliseconds since the epoch, using Joda-Time.
        lastUpdated = Instant.now().millis
        merchantId = voucher.merchantId
        merchantUrlName = voucher.merchantUrlName
        title = voucher.title
        description = voucher.description
        type = voucher.type
        mainAdvantageType = voucher.mainAdvantageType
        mainAdvantageValue = voucher.mainAdvantageValue
        mainAdvantageValueType = voucher.mainAdvantageValueType
        code = voucher.code
        categoryId = voucher.categoryId
        isExclu = voucher.isExclu
        isExcluMobile = voucher.isExcluMobile
        isCumulable = voucher.isCumulable
        infoBull = voucher.infoBull
        endDate = voucher.endDate
        popularity = voucher.popularity
        // The JSON names hasImage and hideEndDate map onto the is-prefixed fields here.
        isHasImage = voucher.hasImage
        isHideEndDate = voucher.hideEndDate
        lastUseDate = voucher.lastUseDate
    }

    /*
     Permet de faire la copie d'un voucher
     */
    constructor(voucher: Voucher) : this() {
        // id may still end up null here, because it has no defaulting getter.
        id = voucher.id
        lastUpdated = voucher.lastUpdated
        merchantId = voucher.merchantId
        merchantUrlName = voucher.merchantUrlName
        title = voucher.title
        description = voucher.description
        // Reads through the getter, so a source with an image gives the copy the product type even
        // if its stored type differs.
        type = voucher.type
        mainAdvantageType = voucher.mainAdvantageType
        mainAdvantageValue = voucher.mainAdvantageValue
        mainAdvantageValueType = voucher.mainAdvantageValueType
        code = voucher.code
        categoryId = voucher.categoryId
        isExclu = voucher.isExclu
        isExcluMobile = voucher.isExcluMobile
        isCumulable = voucher.isCumulable
        infoBull = voucher.infoBull
        endDate = voucher.endDate
        popularity = voucher.popularity
        isHasImage = voucher.isHasImage
        isHideEndDate = voucher.isHideEndDate
        lastUseDate = voucher.lastUseDate
    }

}
