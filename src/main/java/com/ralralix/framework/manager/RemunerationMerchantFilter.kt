/*
 * Appends to the incoming list, in umcs order, each Umc's first matching merchant and marks it
 * with isUmcMerchant, then emits that same changed list.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.model.umc.dao.Umc
import rx.Observable
import rx.functions.Func1

class RemunerationMerchantFilter(
        private val umcs: List<Umc>,
        private val merchants: List<Merchant>
) : Func1<ArrayList<Merchant>, Observable<ArrayList<Merchant>>> {
    override fun call(umcMerchants: ArrayList<Merchant>): Observable<ArrayList<Merchant>> {
        for (umc in umcs) {
            // The == true test excludes both false and null. A merchant matched by two Umcs is
            // added twice.
            val merchant = merchants.firstOrNull { it.id == umc.getObjectId() && umc.getHasRemuneration() == true }
            if (merchant != null) {
                merchant.isUmcMerchant = true
                umcMerchants.add(merchant)
            }
        }
        return Observable.just(umcMerchants)
    }
}
