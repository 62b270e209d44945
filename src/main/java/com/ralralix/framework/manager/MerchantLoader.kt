/*
 * A non-empty input emits false; an empty input loads the stored merchants from MerchantDao and
 * emits whether that list has any entries.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.MerchantDao
import com.ralralix.framework.model.merchant.dao.Merchant
import rx.Observable
import rx.functions.Func1

internal object MerchantLoader : Func1<List<Merchant>, Observable<Boolean>> {

    override fun call(merchants: List<Merchant>): Observable<Boolean> = merchants.run {
        if (isEmpty()) MerchantDao.getMerchants().flatMap(MerchantNonEmptyCheck)
        else Observable.just(false)
    }

}
