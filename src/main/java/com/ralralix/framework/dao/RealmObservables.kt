package com.ralralix.framework.dao

import io.realm.RealmConfiguration
import io.realm.Realm
import rx.Observable

fun RealmConfiguration.whenOpen(count: Int = 0): Observable<Realm> {
	// The retry count defaults to zero and is handed to RealmRetry together with this receiver.
	return Observable.create(RealmOnSubscribe(this))
					 .flatMap(RealmRetry(this, count))
}

fun RealmConfiguration.fetchRecordCount(): Observable<Boolean> {
	return this.whenOpen().flatMap(FlushDatabaseFunc())
}
