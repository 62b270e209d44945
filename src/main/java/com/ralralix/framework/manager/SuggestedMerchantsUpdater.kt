/*
 * Replaces the user's suggested-merchant ids with the incoming list in place and emits the same
 * user object.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

internal class SuggestedMerchantsUpdater(private val user: User) : Func1<List<Int>, Observable<User>> {
    override fun call(suggestedIds: List<Int>): Observable<User> {
        // If getSuggestedMerchants returns null, both steps are skipped and the user is emitted
        // unchanged.
        user.getSuggestedMerchants()?.clear()
        user.getSuggestedMerchants()?.addAll(suggestedIds)
        return Observable.just(user)
    }
}
