/*
 * Ignores the notifications it receives and calls UserManager.reloadUser(true), so a read update
 * is followed by emitting the reloaded user.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.Notification
import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

internal object NotificationsToUserMapper : Func1<List<Notification>, Observable<User>> {
    override fun call(notifications: List<Notification>): Observable<User> = UserManager.reloadUser(true)
}
