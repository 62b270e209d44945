package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.enumeration.MarketObjectType
import com.ralralix.framework.model.umc.dao.Umc
import rx.b.o
import rx.g_2

/**
 * Loads missing merchants for provided umcs list.
 */
internal class MerchantUmcCollector(val umcs: List<Umc>) : o<ArrayList<Int>, g_2<List<Umc>>> {
    override fun call(merchantIds: ArrayList<Int>): g_2<List<Umc>> {
        // This changes the caller's list by adding the object ids of merchant-type umcs, skipping
        // nulls and keeping duplicates.
        umcs.forEach { umc ->
            if (umc.type == MarketObjectType.Merchant.type) {
                val objectId = umc.objectId
                if (objectId != null) {
                    merchantIds.add(objectId)
                }
            }
        }

        // The later steps receive this collector's umcs and merchantIds with the ids added above.
        return MerchantManager.getUmcMerchants()
                .b(MerchantsUmcFilter(this))
                .b(MerchantListEnricher.instance)
                .b(UmcMerchantsLoader(merchantIds))
                .b(MerchantUmcLoader(this))
                .b(UmcListLoader2.instance)
    }
}
