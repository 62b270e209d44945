/*
 * Sends the non-null ids of the unread notifications through IntegerArrayMapper,
 * NotificationsReadMapper and NotificationsToUserMapper, ending in true; an empty list emits false
 * without making any of those calls.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.Notification
import rx.Observable
import rx.functions.Func1

internal object UnreadNotificationIdsFunc : Func1<List<Notification>, Observable<Boolean>> {
    override fun call(unReadNotifications: List<Notification>): Observable<Boolean> {
        return if (unReadNotifications.isEmpty()) {
            Observable.just(false)
        } else Observable.just(unReadNotifications.mapNotNull { it.getId() })
                .flatMap(IntegerArrayMapper)
                .flatMap(NotificationsReadMapper)
                .flatMap(NotificationsToUserMapper)
                .flatMap(ReturnTrueForUserFunc)
    }
}
