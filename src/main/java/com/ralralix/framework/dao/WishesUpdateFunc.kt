/*
 * Follows the same flow as the favorites update, but for wishes, through ReplaceWishesTransaction.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.user.dao.User
import io.realm.Realm
import kotlin.jvm.internal.Ref
import rx.Observable
import rx.functions.Func1

/**
 * A simple function updating User wishes
 */
class WishesUpdateFunc(val wishes: List<Int>) : Func1<Realm, Observable<User>> {

    override fun call(realm: Realm): Observable<User> {
        val user = Ref.ObjectRef<User?>()
        user.element = null


        try {
            realm.executeTransaction(ReplaceWishesTransaction(user, this))
            // When no User exists, this throws out of call instead of emitting. The finally block
            // still closes the Realm first.
            val result = Observable.just(user.element ?: throw NullPointerException())
            return result
        } finally {
            realm.close()
        }
    }

}
