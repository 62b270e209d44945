/*
 * Converts the id list to an array and looks the merchants up through
 * MerchantManager.getMerchantsByIds.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import rx.Observable
import rx.functions.Func1

internal object MerchantsByIdsLoader : Func1<List<Int>, Observable<List<Merchant>>> {
    override fun call(ids: List<Int>): Observable<List<Merchant>> {
        return MerchantManager.getMerchantsByIds(ids.toTypedArray())
    }
}
