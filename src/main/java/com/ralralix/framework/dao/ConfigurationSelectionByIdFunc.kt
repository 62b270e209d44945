/*
 * Finds the predefined selections whose id field equals selectionId, copies them out of the Realm,
 * closes the Realm and emits the copies.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.FIELD_NAME_ID
import com.ralralix.framework.model.configuration.dao.ConfigurationPredefinedSelection
import io.realm.Realm
import io.realm.RealmQuery
import rx.Observable
import rx.functions.Func1

internal class ConfigurationSelectionByIdFunc(private val selectionId: Int) : Func1<Realm, Observable<List<ConfigurationPredefinedSelection>>> {

    override fun call(realm: Realm): Observable<List<ConfigurationPredefinedSelection>> {

        // This lambda with a Realm receiver only builds the query. The next line runs it on the
        // Realm passed to call.
        val query: Realm.() -> RealmQuery<ConfigurationPredefinedSelection> = {
            where(ConfigurationPredefinedSelection::class.java).equalTo(FIELD_NAME_ID, selectionId)
        }
        val results = realm.query().findAll()

        // For selectionId 7 with no stored row whose id is 7, results is empty and an empty list
        // is emitted, not an error. The copy must happen before close, because results are tied to
        // the open Realm.
        val list = realm.copyFromRealm(results)
        realm.close()
        list?.let {
            return Observable.just(it)
        }


        return Observable.error(Throwable(List::class.toString()))

    }


}
