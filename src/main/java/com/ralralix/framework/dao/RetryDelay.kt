/*
 * Timer callback for RealmRetry: ignores the tick and calls waitForInstance again with the same
 * configuration and retryCount plus one.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import rx.Observable
import rx.functions.Func1

internal class RetryDelay(private val realmRetry: RealmRetry) : Func1<Long, Observable<Realm?>> {
    override fun call(tick: Long): Observable<Realm?> {
        return waitForInstance(realmRetry.realmConfiguration, realmRetry.retryCount + 1) as Observable<Realm?>
    }
}
