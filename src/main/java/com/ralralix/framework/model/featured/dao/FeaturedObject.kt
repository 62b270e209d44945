/*
 * Stores one featured item as a Realm record: a voucher or merchant placed in a section at an
 * order, built from a JSON item, copied from another record, or wrapped around a voucher. Every
 * constructor derives primaryKey from section, objectType and objectId, and equals compares that
 * key alone. Nullable number and flag fields read back as 0 or false when unset. compareTo only
 * tells whether two records differ.
 */
package com.ralralix.framework.model.featured.dao

import com.ralralix.framework.model.featured.enumeration.FeaturedObjectSpace
import com.ralralix.framework.model.featured.enumeration.MarketObjectType
import com.ralralix.framework.model.featured.json.FeaturedObjectJson
import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.model.voucher.dao.Voucher
import io.realm.RealmObject
import java.util.Date
import org.joda.time.Instant

open class FeaturedObject() : RealmObject(), Comparable<FeaturedObject> {
    var primaryKey : String? = null
    /**
     * Like each field below with a getter, this never reads as null: an unset value reads as 0
     * (0L, false), so unset and zero look the same.
     */
    var id : Int? = 0
        get() = field ?: 0
    var objectId : Int? = null
        get() = field ?: 0
    var objectType : String? = null
    var section : String? = null
    var order : Int? = null
        get() = field ?: 0
    var categoryId : Int? = null
        get() = field ?: 0
    var specialOpCategoryId: Int? = null
        get() = field ?: 0
    var image : String? = null
    var voucher : Voucher? = null
    var merchant : Merchant? = null
    var lastUpdated : Long? = null
        get() = field ?: 0L
    var isOld : Boolean? = null
        get() = field ?: false

    /**
     * Only keys are compared, so records with the same key are equal even if order or image
     * differ; two null keys also count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return if(other is FeaturedObject) {
            other.primaryKey == this.primaryKey
        } else super.equals(other)
    }

    constructor(igFeaturedObjectJson : FeaturedObjectJson, isOld: Boolean = false, order: Int = 0) : this() {
        this.id = igFeaturedObjectJson.id
        this.objectId = igFeaturedObjectJson.objectId
        this.objectType = igFeaturedObjectJson.objectType
        this.section = igFeaturedObjectJson.section
        this.order = order
        this.specialOpCategoryId = igFeaturedObjectJson.specialOpCategoryId
        this.categoryId = igFeaturedObjectJson.categoryId
        // image2 wins when it is non-empty; otherwise image is used, even if it is null or empty.
        if(igFeaturedObjectJson.image2 != null && igFeaturedObjectJson.image2?.isNotEmpty() == true) {
            this.image = igFeaturedObjectJson.image2
        } else {
            this.image = igFeaturedObjectJson.image
        }
        this.lastUpdated = Instant.now().millis
        this.isOld = isOld
        // The flag comes first with no separator: isOld false, section graal, type voucher and
        // objectId 12 give falsegraal-voucher-12, so old and current copies of one item get
        // separate keys.
        this.primaryKey = "${this.isOld}${this.section}-${this.objectType}-${this.objectId}"
    }

    /**
     * Reads go through the getters, so null numbers and flags become 0 or false in the copy;
     * voucher and merchant are not copied.
     */
    constructor(igFeaturedObject : FeaturedObject) : this() {
        this.id = igFeaturedObject.id
        this.objectId = igFeaturedObject.objectId
        this.objectType = igFeaturedObject.objectType
        this.section = igFeaturedObject.section
        this.order = igFeaturedObject.order
        this.specialOpCategoryId = igFeaturedObject.specialOpCategoryId
        this.categoryId = igFeaturedObject.categoryId
        this.image = igFeaturedObject.image
        this.lastUpdated = igFeaturedObject.lastUpdated
        this.isOld = igFeaturedObject.isOld
        // The copy keeps the original's key, whichever constructor built it, so it stays the
        // same record.
        this.primaryKey = igFeaturedObject.primaryKey
    }

    constructor(igVoucher : Voucher, section: String, order: Int) : this() {
        this.objectId = igVoucher.id
        this.objectType = MarketObjectType.Voucher.type
        this.section = section
        this.voucher = igVoucher
        this.order = order
        this.lastUpdated = Date().time
        // No isOld prefix here: section sales_home_voucher with voucher 7 gives
        // sales_home_voucher-voucher-7.
        this.primaryKey = "${section}-${this.objectType}-${this.objectId}"
    }

    constructor(igVoucher : Voucher, categoryId: Int, order: Int) : this() {
        this.objectId = igVoucher.id
        this.objectType = MarketObjectType.Voucher.type
        // Category 5 gives section app_internal_category_voucher_level_two_5 and, for voucher 7,
        // key app_internal_category_voucher_level_two_5-voucher-7.
        this.section = "${FeaturedObjectSpace.AppInternalCategoryVouchersLevelTwo.space}${categoryId}"
        this.voucher = igVoucher
        this.order = order
        this.categoryId = categoryId
        this.lastUpdated = Date().time
        this.primaryKey = "${this.section}-${this.objectType}-${this.objectId}"
    }

    constructor(igVoucher : Voucher) : this() {
        this.objectId = igVoucher.id
        this.objectType = MarketObjectType.Voucher.type
        this.voucher = igVoucher
        this.lastUpdated = Date().time
        // With an empty section the key starts with the separator, e.g. -voucher-7.
        this.section = ""
        this.primaryKey = "${this.section}-${this.objectType}-${this.objectId}"
    }

    /**
     * Returns 0 only when every listed field matches, and 1 otherwise, never a negative value;
     * voucher, merchant and primaryKey are left out.
     */
    override fun compareTo(other: FeaturedObject): Int {
        if (this.id != other.id) return 1
        if (this.objectId != other.objectId) return 1
        if (this.objectType != other.objectType) return 1
        if (this.section != other.section) return 1
        if (this.order != other.order) return 1
        if (this.specialOpCategoryId != other.specialOpCategoryId) return 1
        if (this.categoryId != other.categoryId) return 1
        if (this.image != other.image) return 1
        if (this.lastUpdated != other.lastUpdated) return 1
        if (this.isOld != other.isOld) return 1
        return 0
    }

}
