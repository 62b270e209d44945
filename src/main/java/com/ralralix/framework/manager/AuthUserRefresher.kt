package com.ralralix.framework.manager

import com.ralralix.framework.dao.UmcDao
import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

/**
 * With refresh, the stored UMCs are deleted, so that processing the user fetches them again; then
 * the same user is emitted. Without refresh, the user passes on unchanged.
 */
internal class AuthUserRefresher(private val refresh: Boolean) : Func1<User, Observable<User>> {

    override fun call(user: User): Observable<User> {
        return if (refresh) {
            UmcDao.deleteAllUmcs().flatMap(UserSupplier2(user))
        } else {
            Observable.just(user)
        }
    }

}
