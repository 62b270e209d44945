/*
 * Looks up the user's favorite merchant ids and filters the result for that user. A null user or
 * null favorites still runs the lookup, with an empty id array.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

class UserFavoriteMerchants : Func1<User, Observable<List<Merchant>>> {
    override fun call(user: User?): Observable<List<Merchant>> {
        val favoritesArray = user?.getFavorites()?.toTypedArray() ?: emptyArray<Int>()
        return MerchantManager.getMerchantsByIds(favoritesArray).flatMap(FilterMerchantsForUserFunc(user))
    }

    companion object {
        val instance = UserFavoriteMerchants()
    }
}
