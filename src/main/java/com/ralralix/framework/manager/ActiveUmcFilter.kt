/*
 * Appends to the list passed in each umc that has started and not yet ended, then emits that same
 * list.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.umc.dao.Umc
import org.joda.time.DateTime
import rx.Observable
import rx.functions.Func1
import java.util.ArrayList
import java.util.Date

internal class ActiveUmcFilter(private val umcs: List<Umc>) : Func1<ArrayList<Umc>, Observable<ArrayList<Umc>>> {

    override fun call(array: ArrayList<Umc>): Observable<ArrayList<Umc>> = array.run {
        // The start is inclusive and the end exclusive, so a umc ending at 12:00 is dropped at
        // exactly 12:00; a date string that Joda cannot parse throws.
        umcs.forEach { if(DateTime.parse(it.getStartDate()).millis <= Date().time && DateTime.parse(it.getEndDate()).millis > Date().time) array.add(it) }
        Observable.just(array)
    }

}
