/*
 * Emits true when the merchant list has at least one entry and false when it is empty; the entries
 * themselves are not read.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import rx.Observable
import rx.functions.Func1

internal object MerchantNonEmptyCheck : Func1<List<Merchant>, Observable<Boolean>> {

    override fun call(merchants: List<Merchant>): Observable<Boolean> = merchants.run {
        if (isEmpty()) Observable.just(false)
        else Observable.just(true)
    }

}
