/*
 * Appends to the list passed in each umc that has the user home section among its sections, then
 * emits that same list.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.enumeration.FeaturedObjectSpace
import com.ralralix.framework.model.umc.dao.Umc
import rx.Observable
import rx.functions.Func1
import java.util.ArrayList

internal class HomeUmcFilter(private val umcs: List<Umc>) : Func1<ArrayList<Umc>, Observable<ArrayList<Umc>>> {

    override fun call(array: ArrayList<Umc>): Observable<ArrayList<Umc>> {
        // A umc is added once per matching section, so a umc that lists the home space twice
        // appears twice.
        umcs.forEach { umc -> umc.getSections().forEach { if (it == FeaturedObjectSpace.UmcUserHome.space) array.add(umc) } }
        return Observable.just(array)
    }

}
