/*
 * Emits one Realm instance from the given configuration, cast unchecked to T, then completes; each
 * subscription calls Realm.getInstance once.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import io.realm.RealmConfiguration
import rx.Observable
import rx.Subscriber

class RealmOnSubscribe<T>(private val realmConfiguration: RealmConfiguration) : Observable.OnSubscribe<T> {
    override fun call(subscriber: Subscriber<in T>) {
        subscriber.onNext(Realm.getInstance(realmConfiguration) as T)
        subscriber.onCompleted()
    }
}
