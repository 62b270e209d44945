/*
 * Passes the constructor page and the umc list to AbstractStoreFacade.loadUmcsPage and continues
 * with its observable.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.umc.dao.Umc
import rx.Observable
import rx.functions.Func1

internal class UmcPageLoader(val page: Int) : Func1<List<Umc>, Observable<List<Umc>>> {

    override fun call(umcs: List<Umc>) = AbstractStoreFacade.loadUmcsPage(page, umcs)

}
