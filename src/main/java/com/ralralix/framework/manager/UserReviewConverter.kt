/*
 * Ignores the given review and emits true once for every input, then completes.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.UserReview
import rx.Observable
import rx.functions.Func1

class UserReviewConverter : Func1<UserReview, Observable<Boolean>> {
    override fun call(userReview: UserReview): Observable<Boolean> {
        return Observable.just(true)
    }

    companion object {
        val instance = UserReviewConverter()
    }
}
