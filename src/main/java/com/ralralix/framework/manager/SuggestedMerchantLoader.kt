/*
 * Loads the merchants whose ids the user lists as suggested.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

internal object SuggestedMerchantLoader : Func1<User?, Observable<List<Merchant>>> {

    /**
     * A null user, a null suggestion list or an empty suggestion list each emit an empty list;
     * otherwise the ids go to MerchantManager.getMerchantsByIds as an array.
     */
    override fun call(user: User?): Observable<List<Merchant>> = user?.getSuggestedMerchants()?.toTypedArray()?.run {
        if (!this.isEmpty()) MerchantManager.getMerchantsByIds(this) as Observable<List<Merchant>>
        else Observable.just<List<Merchant>>(arrayListOf<Merchant>())
    } ?: Observable.just<List<Merchant>>(arrayListOf<Merchant>())

}
