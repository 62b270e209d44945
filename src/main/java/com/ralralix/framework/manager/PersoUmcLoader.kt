/*
 * Loads stored umcs, backed by UmcFallbackLoader, only when the user's civility reports isPerso; a
 * null user or civility gives an empty list.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.UmcDao
import com.ralralix.framework.model.umc.dao.Umc
import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

internal object PersoUmcLoader : Func1<User?, Observable<List<Umc>>> {
    override fun call(user: User?): Observable<List<Umc>> {
        if (user?.getCivility()?.isPerso() == true) {
            return UmcDao.getAllUmcs().flatMap(UmcFallbackLoader)
        }
        return Observable.just(arrayListOf())
    }
}
