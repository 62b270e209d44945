/*
 * Passes the id list to UserDao.getUsersByWishlist and emits whatever users that stream produces.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.UserDao
import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

internal object UserByIdsFetcher : Func1<List<Int>, Observable<User>> {
    override fun call(list: List<Int>): Observable<User> {
        return UserDao.getUsersByWishlist(list)
    }
}
