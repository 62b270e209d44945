/*
 * Requests user reviews from UserClient and passes the count of reviews received; a list of 5
 * reviews leads to getUserReviews(5).
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.UserReview
import com.ralralix.framework.network.client.UserClient
import rx.Observable
import rx.functions.Func1

internal object UserReviewsLoader : Func1<List<UserReview>, Observable<List<UserReview>>> {
    override fun call(reviews: List<UserReview>): Observable<List<UserReview>> {
        return UserClient.getUserReviews(reviews.size)
    }
}
