/*
 * Passes the umc list to AbstractStoreFacade.saveUmcs and continues with the observable it
 * returns.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.umc.dao.Umc
import rx.Observable
import rx.functions.Func1

internal object UmcSaver : Func1<List<Umc>, Observable<List<Umc>>> {

    override fun call(umcs: List<Umc>) = AbstractStoreFacade.saveUmcs(umcs)

}
