/*
 * Turns a merchant list into a list of their ids, keeping input order.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import rx.Observable
import rx.functions.Func1

internal object MerchantIdsMapper : Func1<List<Merchant>, Observable<List<Int>>> {
    override fun call(suggestedMerchants: List<Merchant>): Observable<List<Int>> {
        val ids = ArrayList<Int>()
        for (merchant in suggestedMerchants) {
            // Merchants whose id is null are skipped, so merchants with ids 4, null and 9 yield
            // [4, 9].
            merchant.id?.let { ids.add(it) }
        }
        return Observable.just(ids)
    }
}
