/*
 * Filters merchants through AbstractStoreFacade.filterMerchantsByUmcs using the collector's umcs,
 * which are read when call runs rather than when the filter is built.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import rx.Observable
import rx.functions.Func1

internal class MerchantsUmcFilter(
    private val collector: MerchantUmcCollector
) : Func1<List<Merchant>, Observable<List<Merchant>>> {
    override fun call(merchants: List<Merchant>): Observable<List<Merchant>> {
        val umcs = collector.umcs
        return AbstractStoreFacade.filterMerchantsByUmcs(umcs, merchants)
    }
}
