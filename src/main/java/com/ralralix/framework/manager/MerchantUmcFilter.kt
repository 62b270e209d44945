/*
 * Appends to the list passed in the umcs placed in the merchant section whose merchant id equals
 * the id given at construction, then emits that list.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.enumeration.FeaturedObjectSpace
import com.ralralix.framework.model.umc.dao.Umc
import rx.Observable
import rx.functions.Func1
import java.util.ArrayList

internal class MerchantUmcFilter(private val umcs: List<Umc>, private val merchantId: Int) : Func1<ArrayList<Umc>, Observable<ArrayList<Umc>>> {

    override fun call(array: ArrayList<Umc>): Observable<ArrayList<Umc>> {
        // A umc with no merchant or no id is skipped; a umc that lists the merchant section twice
        // is added twice.
        umcs.forEach { umc -> umc.getSections().forEach { if (it == FeaturedObjectSpace.UmcUserMerchant.space && umc.getMerchant()?.id != null && umc.getMerchant()?.id == merchantId) array.add(umc) } }
        return Observable.just(array)
    }

}
