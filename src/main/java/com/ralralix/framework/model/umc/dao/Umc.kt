/*
 * Realm model filled from UmcJson, or field by field through its accessors. The secondary
 * constructor first runs the no-arg one, which sets the id, the sections list and the timestamp.
 * It then copies the top-level fields and the nested display data. Several getters turn null into
 * a default. Sorting is by end date, parsed on each comparison.
 */
package com.ralralix.framework.model.umc.dao

import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.model.umc.json.UmcJson
import io.realm.RealmList
import io.realm.RealmObject
import org.joda.time.DateTime

/**
 * The class is open, as Realm requires for Kotlin model classes.
 */
open class Umc : RealmObject, Comparable<Umc> {

    private var id: Int? = null
    private var name: String? = null
    private var title: String? = null
    private var startDate: String? = null
    private var endDate: String? = null
    private var hasRemuneration: Boolean? = null
    private var merchant: Merchant? = null
    private var type: String? = null
    private var objectId: Int? = null
    /**
     * Non-null list; the no-arg constructor creates it empty.
     */
    private var sections: RealmList<String>

    private var subTitle: String? = null
    private var backgroundColor: String? = null
    private var image: String? = null
    private var buttonColor: String? = null
    /**
     * Epoch milliseconds taken when the object is built.
     */
    private var lastUpdated: Long? = null

    /**
     * The json constructor delegates here, so sections already exists when addAll runs.
     */
    constructor() {
        id = 0
        sections = RealmList()
        lastUpdated = DateTime.now().getMillis()
    }

    /**
     * If umcJson.data is null, the title, subtitle, colours and image stay null. The merchant is
     * never set here.
     */
    constructor(umcJson: UmcJson) : this() {
        id = umcJson.id
        name = umcJson.name
        endDate = umcJson.dateEnd
        startDate = umcJson.dateStart
        hasRemuneration = umcJson.hasRemuneration
        title = umcJson.data?.title
        subTitle = umcJson.data?.subTitle
        backgroundColor = umcJson.data?.backgroundColor
        image = umcJson.data?.image
        buttonColor = umcJson.data?.btnColor
        objectId = umcJson.objectId
        type = umcJson.objectType
        // Appends to the list that already exists; a null section adds nothing.
        sections.addAll(umcJson.section ?: ArrayList())
    }


    fun getId() = this.id

    fun setId(id: Int?) {
        this.id = id
    }

    fun getName() = this.name

    fun setName(name: String?) {
        this.name = name
    }

    fun getTitle() = this.title

    fun setTitle(title: String?) {
        this.title = title
    }

    fun getStartDate() = this.startDate

    fun setStartDate(startDate: String?) {
        this.startDate = startDate
    }

    fun getEndDate() = this.endDate

    fun setEndDate(endDate: String?) {
        this.endDate = endDate
    }

    /**
     * A stored null reads as false.
     */
    fun getHasRemuneration(): Boolean? = this.hasRemuneration ?: false

    fun setHasRemuneration(hasRemuneration: Boolean?) {
        this.hasRemuneration = hasRemuneration
    }

    fun getMerchant() = this.merchant

    fun setMerchant(merchant: Merchant?) {
        this.merchant = merchant
    }

    fun getType() = this.type

    fun setType(type: String?) {
        this.type = type
    }

    /**
     * A stored null reads as 0.
     */
    fun getObjectId(): Int? = this.objectId ?: 0

    fun setObjectId(objectId: Int?) {
        this.objectId = objectId
    }

    fun getSections() = this.sections

    fun setSections(sections: RealmList<String>) {
        this.sections = sections
    }

    fun getSubTitle() = this.subTitle

    fun setSubTitle(subTitle: String?) {
        this.subTitle = subTitle
    }

    fun getBackgroundColor() = this.backgroundColor

    fun setBackgroundColor(backgroundColor: String?) {
        this.backgroundColor = backgroundColor
    }

    fun getImage() = this.image

    fun setImage(image: String?) {
        this.image = image
    }

    fun getButtonColor() = this.buttonColor

    fun setButtonColor(buttonColor: String?) {
        this.buttonColor = buttonColor
    }

    /**
     * Both branches give 0 for a null value; otherwise the stored millis are returned.
     */
    fun getLastUpdated(): Long? = if (this.lastUpdated == null) 0 else this.lastUpdated ?: 0

    fun setLastUpdated(lastUpdated: Long?) {
        this.lastUpdated = lastUpdated
    }

    /**
     * Each comparison parses both endDate strings with Joda DateTime.parse. An end date one day
     * earlier sorts first.
     */
    override fun compareTo(igUmc: Umc) = DateTime.parse(this.endDate).compareTo(DateTime.parse(igUmc.endDate))
}
