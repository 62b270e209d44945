/*
 * Reorders merchants in place to follow the ids array, comparing each merchant's index in ids.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import rx.functions.Func1
import rx.Observable

/**
 * Mapper that sort retrieved merchants by their original order
 *
 */
internal class MerchantSorter(val ids: Array<Int>) : Func1<List<Merchant>, Observable<List<Merchant>>> {
    override fun call(merchants: List<Merchant>): Observable<List<Merchant>> {
        val mutableMerchants = merchants as MutableList<Merchant>
        // An id missing from ids gets index -1, so with ids [5, 3] a merchant with id 9 sorts
        // first.
        mutableMerchants.sortWith(MerchantIdOrderComparator(this))
        return Observable.just(mutableMerchants)
    }
}
