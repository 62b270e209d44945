/*
 * Marks each merchant with isOpeLight and sets its order to its list position, changing the same
 * objects in place.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import rx.Observable
import rx.functions.Func1

internal object MerchantsOrdering : Func1<List<Merchant>, Observable<List<Merchant>>> {
    override fun call(merchantsFromDb: List<Merchant>): Observable<List<Merchant>> {
        // For merchants [a, b, c], the orders become 0, 1 and 2.
        return Observable.just(merchantsFromDb.mapIndexed { index, merchant ->
            merchant.apply {
                isOpeLight = true
                order = index
            }
        })
    }
}
