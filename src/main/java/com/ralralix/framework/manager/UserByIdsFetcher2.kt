/*
 * Hands the incoming id list to UserDao.getUsersByMerchantIds and returns its observable of users
 * without further mapping.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.UserDao
import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

internal object UserByIdsFetcher2 : Func1<List<Int>, Observable<User>> {

    override fun call(ids: List<Int>): Observable<User> {
        return UserDao.getUsersByMerchantIds(ids)
    }

}
