/*
 * Adds the object ids of merchant-type umcs to the incoming id list, then runs
 * MerchantManager.umcMerchants through a flatMap chain whose UmcMerchantsLoader step receives
 * those ids and whose last step saves the umcs via UmcListLoader2.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.enumeration.MarketObjectType
import com.ralralix.framework.model.umc.dao.Umc
import rx.functions.Func1
import rx.Observable

/**
 * Loads missing merchants for provided umcs list.
 */
internal class MerchantUmcCollector(val umcs: List<Umc>) : Func1<ArrayList<Int>, Observable<List<Umc>>> {
    override fun call(merchantIds: ArrayList<Int>): Observable<List<Umc>> {
        umcs.forEach { umc ->
            if (umc.getType() == MarketObjectType.Merchant.type) {
                val objectId = umc.getObjectId()
                if (objectId != null) {
                    // Appends to the caller's list in place, without checking for ids already
                    // present.
                    merchantIds.add(objectId)
                }
            }
        }

        return MerchantManager.umcMerchants
                .flatMap(MerchantsUmcFilter(this))
                .flatMap(MerchantListEnricher)
                .flatMap(UmcMerchantsLoader(merchantIds))
                .flatMap(MerchantUmcLoader(this))
                .flatMap(UmcListLoader2.instance)
    }
}
