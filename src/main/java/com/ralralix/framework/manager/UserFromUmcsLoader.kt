package com.ralralix.framework.manager

import com.ralralix.framework.model.umc.dao.Umc
import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

/**
 * Once the UMCs are loaded, goes on with the user given at construction, whose suggested merchants
 * are set from its civility by UserManager.processCivility. The UMC list itself is not used.
 */
internal class UserFromUmcsLoader(private val user: User) : Func1<List<Umc>, Observable<User>> {

    override fun call(umcs: List<Umc>): Observable<User> {
        return UserManager.processCivility(user)
    }

}
