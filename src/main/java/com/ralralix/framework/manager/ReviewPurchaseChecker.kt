/*
 * Runs once a user review is available, but ignores that review; the result is
 * UserDao.hasLastReviewable for the purchase action id of the request given at construction.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.UserDao
import com.ralralix.framework.model.user.dao.UserReview
import com.ralralix.framework.model.user.request.UserAddReviewRequest
import rx.Observable
import rx.functions.Func1

internal class ReviewPurchaseChecker internal constructor(private val request: UserAddReviewRequest) : Func1<UserReview, Observable<Boolean>> {

    override fun call(userReview: UserReview): Observable<Boolean> {
        return UserDao.hasLastReviewable(request.purchaseActionId)
    }

}
