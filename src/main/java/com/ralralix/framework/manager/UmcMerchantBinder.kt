/*
 * For each Umc in the incoming list, sets as its merchant every Merchant whose id equals its
 * object id, so the last match wins. The list is changed in place and emitted again.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.model.umc.dao.Umc
import rx.Observable
import rx.functions.Func1

class UmcMerchantBinder(private val merchants: List<Merchant>) : Func1<ArrayList<Umc>, Observable<ArrayList<Umc>>> {

    override fun call(umcList: ArrayList<Umc>): Observable<ArrayList<Umc>> {
        for ((i, umc) in umcList.withIndex()) {
            for (merchant in merchants) {
                if (umc.getObjectId() == merchant.id) {
                    umcList[i].setMerchant(merchant)
                }
            }
        }

        return Observable.just(umcList)
    }
}
