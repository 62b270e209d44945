/*
 * Reads every Configuration row, copies the rows out with copyFromRealm and closes the Realm it
 * was given before emitting the copies as one list.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.configuration.dao.Configuration
import io.realm.Realm
import rx.Observable
import rx.functions.Func1

internal class ConfigurationQueryFunc() : Func1<Realm, Observable<List<Configuration>>> {

    override fun call(realm: Realm): Observable<List<Configuration>> {

        var list: List<Configuration>? = null
        realm.where(Configuration::class.java).findAll().let {
            list = realm.copyFromRealm(it)
        }
        // The close comes after copyFromRealm because the copies are detached objects and stay
        // readable after the Realm is closed.
        realm.close()
        list?.let {
            return Observable.just(it)
        }

        return Observable.error(Throwable(List::class.toString()))

    }


}
