/*
 * Loads every User row, copies the rows out with copyFromRealm, closes the Realm and emits the
 * copies as one list.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.user.dao.User
import io.realm.Realm
import rx.Observable
import rx.functions.Func1

internal class UserQueryFunc() : Func1<Realm, Observable<List<User>>> {

    override fun call(realm: Realm): Observable<List<User>> {

        var list: List<User>? = null
        realm.where(User::class.java).findAll().let {
            list = realm.copyFromRealm(it)
        }
        // The copies are detached from the Realm, so closing it here does not affect the emitted
        // list.
        realm.close()
        list?.let {
            return Observable.just(it)
        }

        return Observable.error(Throwable(List::class.toString()))

    }


}
