package com.ralralix.framework.manager

import com.ralralix.framework.AppState
import com.ralralix.framework.model.user.dao.User
import com.ralralix.framework.preferences.AppPrefs
import rx.Observable
import rx.functions.Func1

/**
 * Logs the user in with the login and toolbar key given at construction. A changed login forces
 * the refresh of the user's cached data.
 */
internal class UserLoader(private val login: String,
                          private val toolbarKey: String,
                          private val showSpi: Boolean) : Func1<Boolean, Observable<User>> {

    override fun call(loginChanged: Boolean): Observable<User> {
        // Once logged in, the login is stored encrypted beside the token and the toolbar key, so an
        // expired token can be renewed with them; showSpi is set on the user, the current one.
        return UserManager.logUserWithToolbarKey(login, toolbarKey, loginChanged)
                .flatMap { user ->
                    user.setShowSPI(showSpi)
                    AppPrefs.saveSecureString(AppState.context, login).map { user }
                }
    }

}
