/*
 * Forwards each list of umcs to UmcDao.saveUmcs as a flatMap step and returns that Observable; the
 * private constructor leaves one shared instance.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.UmcDao
import com.ralralix.framework.model.umc.dao.Umc
import rx.functions.Func1
import rx.Observable

internal class UmcListLoader2 private constructor() : Func1<List<Umc>, Observable<List<Umc>>> {


    companion object {
        val instance: UmcListLoader2 = UmcListLoader2()
    }

    override fun call(umcs: List<Umc>): Observable<List<Umc>> {
        return UmcDao.saveUmcs(umcs)
    }
}
