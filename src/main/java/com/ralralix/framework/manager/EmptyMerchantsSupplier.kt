package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import rx.Observable
import rx.functions.Func1

internal object EmptyMerchantsSupplier : Func1<List<Merchant>, Observable<List<Merchant>>> {
    /**
     * The reloaded merchants are ignored: after a refused request one empty list is emitted, so
     * no merchant counts as added.
     */
    override fun call(merchants: List<Merchant>): Observable<List<Merchant>> =
        Observable.just(ArrayList())
}
