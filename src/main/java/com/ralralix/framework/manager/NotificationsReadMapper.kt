/*
 * Sends the given notification ids to UserClient.setNotificationsRead and emits the notification
 * list that call returns. It takes an array, as IntegerArrayMapper produces.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.Notification
import com.ralralix.framework.network.client.UserClient
import rx.Observable
import rx.functions.Func1

internal object NotificationsReadMapper : Func1<Array<Int>, Observable<List<Notification>>> {
    override fun call(identifiers: Array<Int>): Observable<List<Notification>> = UserClient.setNotificationsRead(identifiers)
}
