/*
 * Saves the incoming review through UserDao.saveUserReview and emits exactly what that observable
 * emits, with no mapping of its own.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.UserDao
import com.ralralix.framework.model.user.dao.UserReview
import rx.Observable
import rx.functions.Func1

internal object UserReviewSaver : Func1<UserReview, Observable<UserReview>> {

    override fun call(userReview: UserReview): Observable<UserReview> {
        return UserDao.saveUserReview(userReview)
    }

}
