/*
 * Hands the incoming id list to UserDao.getUsersByWishlist and returns its observable of users
 * without further mapping.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.UserDao
import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

internal object UserByIdListFetcher : Func1<List<Int>, Observable<User>> {

    override fun call(wishList: List<Int>): Observable<User> {
        return UserDao.getUsersByWishlist(wishList)
    }

}
