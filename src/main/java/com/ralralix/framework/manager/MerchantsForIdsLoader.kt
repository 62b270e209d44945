/*
 * Ignores the incoming string, which may be null, and loads merchants for the ids fixed at
 * construction from MerchantDao.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.MerchantDao
import com.ralralix.framework.model.merchant.dao.Merchant
import rx.Observable
import rx.functions.Func1

internal class MerchantsForIdsLoader(private val ids: List<Int>) : Func1<String, Observable<List<Merchant>>> {
    override fun call(s: String?): Observable<List<Merchant>> {
        return MerchantDao.getMerchantsById(ids.toTypedArray())
    }
}
