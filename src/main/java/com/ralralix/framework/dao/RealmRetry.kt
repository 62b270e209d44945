/*
 * Decides whether a Realm instance can be handed out. An instance that is still in a transaction
 * is closed and retried through a timer and RetryDelay. A closed instance is replaced by a new
 * getInstance call, and any other instance is emitted as it is.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import io.realm.RealmConfiguration
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.functions.Func1

internal class RealmRetry(val realmConfiguration: RealmConfiguration, val retryCount: Int) : Func1<Realm?, Observable<Realm?>> {
    override fun call(realm: Realm?): Observable<Realm?> {
        // Try again after 300 ms, at most three times, before handing out the instance
        if (realm!!.isInTransaction() && retryCount < 3) {
            // Closed before the wait so this reference is released. retryCount is never changed
            // here; RetryDelay passes retryCount + 1 on to the next attempt.
            realm.close()
            return Observable.timer(300, TimeUnit.MILLISECONDS).flatMap(RetryDelay(this))
        }
        if (realm.isClosed) {
            return Observable.just(Realm.getInstance(realmConfiguration))
        }
        return Observable.just(realm)
    }
}
