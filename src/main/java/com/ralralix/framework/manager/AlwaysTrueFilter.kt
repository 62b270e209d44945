/*
 * Ignores the merchant list and emits true, so MerchantFetcher's fetch-and-save chain ends in a
 * plain success flag.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import rx.Observable
import rx.functions.Func1

internal object AlwaysTrueFilter : Func1<List<Merchant>, Observable<Boolean>> {

    override fun call(merchants: List<Merchant>): Observable<Boolean> = Observable.just(true)

}
