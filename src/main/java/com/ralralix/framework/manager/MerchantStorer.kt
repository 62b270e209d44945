/*
 * Persists the merchant list through MerchantDao.saveMerchants and continues the stream with the
 * observable that the save returns.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.MerchantDao
import com.ralralix.framework.model.merchant.dao.Merchant
import rx.Observable
import rx.functions.Func1

internal object MerchantStorer : Func1<List<Merchant>, Observable<List<Merchant>>> {

    override fun call(merchants: List<Merchant>) = MerchantDao.saveMerchants(merchants)

}
