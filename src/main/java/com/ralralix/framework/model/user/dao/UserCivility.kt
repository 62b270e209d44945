/*
 * UserCivility stores a user's identity and postal details, created from a UserCivilityJson plus a
 * user id passed in separately. Its update method overwrites the personal fields in place from
 * another instance while leaving userId alone, so one stored row can take new details without
 * changing its owner.
 */
package com.ralralix.framework.model.user.dao

import com.ralralix.framework.model.user.json.UserCivilityJson
import io.realm.RealmObject

open class UserCivility : RealmObject {

    /**
     * Set from the constructor parameter, not from the JSON, and never touched by update.
     */
    private var userId: Int? = null
    private var civility: String? = null
    private var lastname: String? = null
    private var firstname: String? = null
    private var birthday: String? = null
    private var address: String? = null
    private var city: String? = null
    private var zipcode: String? = null
    private var phone: String? = null
    private var country: String? = null
    private var isPerso: Boolean? = null

    /**
     * Realm needs a no-argument constructor; userId starts at 0 here, not null.
     */
    constructor() {
        userId = 0
    }
    constructor(userCivilityJson: UserCivilityJson, userId: Int) : this() {
        // The id comes from the caller, not the JSON.
        this.userId = userId
        address = userCivilityJson.address
        birthday = userCivilityJson.birthday
        city = userCivilityJson.city
        civility = userCivilityJson.civility
        country = userCivilityJson.country
        firstname = userCivilityJson.firstname
        lastname = userCivilityJson.lastname
        phone = userCivilityJson.phone
        zipcode = userCivilityJson.zipcode
        isPerso = userCivilityJson.isPerso
    }

    fun getAddress(): String? {
        return address
    }

    fun getBirthday(): String? {
        return birthday
    }

    fun getCity(): String? {
        return city
    }

    fun getCivility(): String? {
        return civility
    }

    fun getCountry(): String? {
        return country
    }

    fun getFirstname(): String? {
        return firstname
    }

    fun getLastname(): String? {
        return lastname
    }

    fun getPhone(): String? {
        return phone
    }

    fun getUserId(): Int? {
        return userId
    }

    fun getZipcode(): String? {
        return zipcode
    }

    fun setAddress(address: String?) {
        this.address = address
    }

    fun setBirthday(birthday: String?) {
        this.birthday = birthday
    }

    fun setCity(city: String?) {
        this.city = city
    }

    fun setCivility(civility: String?) {
        this.civility = civility
    }

    fun setCountry(country: String?) {
        this.country = country
    }

    fun setFirstname(firstname: String?) {
        this.firstname = firstname
    }

    fun setLastname(lastname: String?) {
        this.lastname = lastname
    }

    fun setPhone(phone: String?) {
        this.phone = phone
    }

    fun setUserId(userId: Int?) {
        this.userId = userId
    }

    fun setZipcode(zipcode: String?) {
        this.zipcode = zipcode
    }

    /**
     * A null flag reads as false.
     */
    fun isPerso(): Boolean? {
        return isPerso ?: false
    }

    fun setPerso(perso: Boolean?) {
        isPerso = perso
    }

    /**
     * Copies every field except userId from the given instance, so the row keeps its owner.
     * Passing null clears all of them, since each read is a safe call.
     */
    fun update(civility: UserCivility?) {
        this.address = civility?.address
        this.birthday = civility?.birthday
        this.city = civility?.city
        this.civility = civility?.civility
        this.country = civility?.country
        this.firstname = civility?.firstname
        this.lastname = civility?.lastname
        this.phone = civility?.phone
        this.zipcode = civility?.zipcode
        // Going through isPerso() turns a source's null flag into false, while a null source still
        // yields null.
        this.isPerso = civility?.isPerso()
    }
}
