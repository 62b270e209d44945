package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.enumeration.MarketObjectType
import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.model.umc.dao.Umc
import rx.functions.Func2

/**
 * Merges the searched merchants with the locally stored UMCs: a merchant that a merchant-type UMC
 * points at is marked as a UMC merchant. The search order is kept and no merchant is added.
 */
internal object MerchantMerger : Func2<List<Merchant>, List<Umc>, MutableList<Merchant>> {
    override fun call(merchants: List<Merchant>, umcs: List<Umc>): MutableList<Merchant> {
        val umcMerchantIds = umcs.filter { it.getType() == MarketObjectType.Merchant.type }.map { it.getObjectId() }
        val merged = ArrayList<Merchant>()
        merchants.forEach { merchant ->
            if (umcMerchantIds.contains(merchant.id)) {
                merchant.isUmcMerchant = true
            }
            merged.add(merchant)
        }
        return merged
    }
}
