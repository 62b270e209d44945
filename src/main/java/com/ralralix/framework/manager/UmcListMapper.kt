/*
 * Forwards each emitted Umc list to AbstractStoreFacade.loadUmcsFiltered and emits whatever that
 * observable produces.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.umc.dao.Umc
import rx.Observable
import rx.functions.Func1

object UmcListMapper: Func1<List<Umc>, Observable<List<Umc>>> {
    override fun call(umcs: List<Umc>): Observable<List<Umc>> {
        return AbstractStoreFacade.loadUmcsFiltered(umcs)
    }
}
