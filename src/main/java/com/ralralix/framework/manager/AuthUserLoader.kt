package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.User
import com.ralralix.framework.model.user.json.AuthJson
import rx.b.o
import rx.g_2

/**
 * Converts provided [AuthJson] to an [User] object using [processAuthJson] method in UserManager.
 */
internal class AuthUserLoader(private val forceRefresh: Boolean) : o<AuthJson, g_2<User>> {


    override fun call(authJson: AuthJson): g_2<User> {
        // forceRefresh is fixed at construction, so every AuthJson given to this instance gets the
        // same value.
        return UserManager.processAuthJson(authJson, forceRefresh)
    }
}
