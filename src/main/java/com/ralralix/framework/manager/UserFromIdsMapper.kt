/*
 * Looks up users by a list of merchant ids through UserDao.getUsersByMerchantIds and emits that
 * call's result unchanged.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.UserDao
import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

internal object UserFromIdsMapper : Func1<List<Int>, Observable<User>> {
    override fun call(merchantIds: List<Int>): Observable<User> {
        return UserDao.getUsersByMerchantIds(merchantIds)
    }
}
