/*
 * Finds the predefined selections whose screen field equals the given screen string, detaches them
 * with copyFromRealm, closes the Realm and emits them as one list.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.FIELD_NAME_SCREEN
import com.ralralix.framework.model.configuration.dao.ConfigurationPredefinedSelection
import io.realm.Realm
import io.realm.RealmQuery
import rx.Observable
import rx.functions.Func1

internal class ConfigurationSelectionByScreenFunc(private val screen: String) : Func1<Realm, Observable<List<ConfigurationPredefinedSelection>>> {

    override fun call(realm: Realm): Observable<List<ConfigurationPredefinedSelection>> {

        // The query is written as a Realm-receiver lambda and applied on the next line to the
        // Realm that call received.
        val query: Realm.() -> RealmQuery<ConfigurationPredefinedSelection> = {
            where(ConfigurationPredefinedSelection::class.java).equalTo(FIELD_NAME_SCREEN, screen)
        }
        val results = realm.query().findAll()

        // Copying happens before close, since the live results cannot be read after the Realm is
        // closed. A screen with no matches emits an empty list.
        val list = realm.copyFromRealm(results)
        realm.close()
        list?.let {
            return Observable.just(it)
        }


        return Observable.error(Throwable(List::class.toString()))

    }


}
