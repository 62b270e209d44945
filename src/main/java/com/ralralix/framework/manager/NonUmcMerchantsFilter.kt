/*
 * Keeps only merchants whose isUmcMerchant is false, in input order, and emits them as a new list.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import rx.Observable
import rx.functions.Func1

internal object NonUmcMerchantsFilter : Func1<List<Merchant>, Observable<List<Merchant>>> {
    override fun call(merchants: List<Merchant>): Observable<List<Merchant>> {
        val nonUmcMerchants = ArrayList<Merchant>()
        for (merchant in merchants) {
            // Only an explicit false passes, so a true flag is excluded, and so is a null one if
            // the type allows it.
            if (merchant.isUmcMerchant == false) {
                nonUmcMerchants.add(merchant)
            }
        }
        return Observable.just(nonUmcMerchants)
    }
}
