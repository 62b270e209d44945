package com.ralralix.framework.manager

import com.ralralix.framework.model.umc.dao.Umc
import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

/**
 * Loads the UMCs of the user given at construction, stored or else fetched (see PersoUmcLoader);
 * the incoming flag is ignored.
 */
internal class UmcLoader(private val user: User) : Func1<Boolean, Observable<List<Umc>>> {

    override fun call(connected: Boolean?): Observable<List<Umc>> {
        return PersoUmcLoader.call(user)
    }

}
