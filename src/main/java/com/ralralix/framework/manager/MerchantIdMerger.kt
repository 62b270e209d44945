/*
 * Builds a capped id list with the selected ids first, then any merchant ids not already selected.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import rx.Observable
import rx.functions.Func1

class MerchantIdMerger(private val selectedIds: List<Int>): Func1<List<Merchant>, Observable<List<Int>>> {
    override fun call(merchants: List<Merchant>): Observable<List<Int>> {
        val newList = ArrayList<Int>()
        newList.addAll(selectedIds)
        newList.addAll(merchants.asSequence().mapNotNull { it.id }.filter { !newList.contains(it) }.toList())
        // Caps the result at 12 ids; for example, selected [3, 5] and merchant ids [5, 7] give [3,
        // 5, 7].
        return Observable.just(newList.take(12))
    }
}
