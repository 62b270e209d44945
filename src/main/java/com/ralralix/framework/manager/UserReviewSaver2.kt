/*
 * Flat-maps each UserReview onto UserDao.saveUserReview, so the chain continues with whatever
 * review that save emits, through one shared instance.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.UserDao
import com.ralralix.framework.model.user.dao.UserReview
import rx.Observable
import rx.functions.Func1

class UserReviewSaver2 : Func1<UserReview, Observable<UserReview>> {
    override fun call(userReview: UserReview): Observable<UserReview> {
        return UserDao.saveUserReview(userReview)
    }

    companion object {
        val instance = UserReviewSaver2()
    }
}
