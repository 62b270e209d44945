/*
 * Reads all UserReview rows, detaches them with copyFromRealm and closes the Realm before emitting
 * the list.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.user.dao.UserReview
import io.realm.Realm
import rx.Observable
import rx.functions.Func1

internal class UserReviewQueryFunc() : Func1<Realm, Observable<List<UserReview>>> {

    override fun call(realm: Realm): Observable<List<UserReview>> {

        var list: List<UserReview>? = null
        realm.where(UserReview::class.java).findAll().let {
            list = realm.copyFromRealm(it)
        }
        // Closing must follow the copy, because the live findAll results cannot be read after
        // close.
        realm.close()
        list?.let {
            return Observable.just(it)
        }

        return Observable.error(Throwable(List::class.toString()))

    }


}
