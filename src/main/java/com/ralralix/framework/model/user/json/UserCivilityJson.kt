/*
 * Carries a user's civility details as nullable fields, and can be built from a UserCivility by
 * passing each of its getters' results into the matching primary-constructor parameter.
 */
package com.ralralix.framework.model.user.json

import com.ralralix.framework.model.user.dao.UserCivility

/**
 * The secondary constructor passes values by position, so its getter order must match this
 * parameter order; nine parameters are String?, so swapping two still compiles and silently puts
 * data in the wrong field.
 */
data class UserCivilityJson(
    var address: String? = null,
    var birthday: String? = null,
    var city: String? = null,
    var civility: String? = null,
    var country: String? = null,
    var firstname: String? = null,
    var lastname: String? = null,
    var phone: String? = null,
    var zipcode: String? = null,
    var isPerso: Boolean? = null
) {
    /**
     * Secondary constructor to convert [UserCivility] dao to json
     *
     * @property userCivility: [UserCivility] object
     */
    constructor(userCivility: UserCivility) : this(
        userCivility.getAddress(),
        userCivility.getBirthday(),
        userCivility.getCity(),
        userCivility.getCivility(),
        userCivility.getCountry(),
        userCivility.getFirstname(),
        userCivility.getLastname(),
        userCivility.getPhone(),
        userCivility.getZipcode(),
        userCivility.isPerso()
    )
}
