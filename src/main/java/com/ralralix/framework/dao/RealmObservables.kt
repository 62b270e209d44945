package com.ralralix.framework.dao

import io.realm.RealmConfiguration
import io.realm.Realm
import rx.Observable

fun RealmConfiguration.whenOpen(count: Int = 0): Observable<Realm> {
	// The retry count defaults to zero and is handed to RealmRetry together with this receiver.
	return Observable.create(RealmOnSubscribe<Realm?>(this))
					 .flatMap(RealmRetry(this, count)) as Observable<Realm>
}

fun RealmConfiguration.flushDatabase(): Observable<Boolean> {
	return this.whenOpen().flatMap(FlushDatabaseFunc())
}

/** Opens the Realm of [realmConfiguration], retrying while it is busy (see [RealmRetry]). */
fun waitForInstance(realmConfiguration: RealmConfiguration, retryCount: Int = 0): Observable<Realm> =
	realmConfiguration.whenOpen(retryCount)

fun RealmConfiguration.waitForInstance(): Observable<Realm> = whenOpen()

/** Emits true once the Realm of [realmConfiguration] opens. */
fun checkInstance(realmConfiguration: RealmConfiguration): Observable<Boolean> =
	realmConfiguration.whenOpen().map { realm -> realm.close(); true }
