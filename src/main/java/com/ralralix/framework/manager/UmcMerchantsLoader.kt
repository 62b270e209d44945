/*
 * Replaces the incoming merchant list with merchants that MerchantDao reads by the id list given
 * at construction, turned into an array for the query.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.MerchantDao
import com.ralralix.framework.model.merchant.dao.Merchant
import rx.Observable
import rx.functions.Func1

internal class UmcMerchantsLoader(
    private val umcMerchantIds: ArrayList<Int>
) : Func1<List<Merchant>, Observable<List<Merchant>>> {
    override fun call(merchants: List<Merchant>): Observable<List<Merchant>> {
        return MerchantDao.getMerchantsById(umcMerchantIds.toTypedArray())
    }
}
