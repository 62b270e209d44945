package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import rx.Observable
import rx.functions.Func1

internal object InvalidMerchantsChecker : Func1<List<Merchant>, Observable<Boolean>> {
    /**
     * Emits true when at least one invalid merchant was found, false for an empty list.
     */
    override fun call(invalidMerchants: List<Merchant>): Observable<Boolean> =
        Observable.just(invalidMerchants.isNotEmpty())
}
