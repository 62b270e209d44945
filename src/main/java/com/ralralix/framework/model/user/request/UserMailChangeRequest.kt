package com.ralralix.framework.model.user.request

/**
 * Changing the e-mail address takes the account password together with the new address. Both
 * default to empty, so the form can fill them one after the other.
 */
class UserMailChangeRequest(
    var email: String = "",
    var password: String = ""
)
