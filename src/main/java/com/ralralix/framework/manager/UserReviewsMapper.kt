/*
 * Saves a list of user reviews through UserDao.saveUserReviews as a flatMap step and emits the
 * DAO's stream in place of the input.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.UserDao
import com.ralralix.framework.model.user.dao.UserReview
import rx.Observable
import rx.functions.Func1

internal object UserReviewsMapper : Func1<List<UserReview>, Observable<List<UserReview>>> {
    override fun call(reviews: List<UserReview>): Observable<List<UserReview>> {
        return UserDao.saveUserReviews(reviews)
    }
}
