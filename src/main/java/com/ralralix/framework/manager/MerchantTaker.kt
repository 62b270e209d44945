/*
 * Emits the first count merchants: seven merchants with a count of 3 give three, and a count above
 * the list size gives all of them.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import rx.Observable
import rx.functions.Func1

internal class MerchantTaker(private val count: Int) : Func1<List<Merchant>, Observable<List<Merchant>>> {

    override fun call(merchants: List<Merchant>): Observable<List<Merchant>> = Observable.just(merchants.take(count))

}
