package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.model.umc.dao.Umc
import rx.functions.Func1
import rx.Observable

/**
 * Passes provided merchants, along with the umcs of the [MerchantUmcCollector], to [AbstractStoreFacade].
 */
internal class MerchantUmcLoader(private val umcLoader: MerchantUmcCollector) : Func1<List<Merchant>, Observable<List<Umc>>?> {

    override fun call(merchants: List<Merchant>): Observable<List<Umc>>? {
        // The umcs come from the collector given at construction, and the merchants come from the
        // caller.
        return AbstractStoreFacade.loadUmcsFiltered(merchants, umcLoader.umcs)
    }
}
