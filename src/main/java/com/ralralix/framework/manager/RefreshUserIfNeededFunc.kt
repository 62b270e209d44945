/*
 * Emits the user from UserManager.refreshUser when hasToRefresh is true, otherwise the framework's
 * current user as it stands.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.Framework
import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

internal object RefreshUserIfNeededFunc : Func1<Boolean, Observable<out User>> {
    override fun call(hasToRefresh: Boolean): Observable<out User> {
        return if (hasToRefresh) {
            UserManager.refreshUser()
        } else Observable.just<User>(Framework.getCurrentUser())
    }
}
