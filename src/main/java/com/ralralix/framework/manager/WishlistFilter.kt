/*
 * Drops featured objects whose voucher is in the current user's wishes and emits the rest in their
 * original order.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.AppState
import com.ralralix.framework.model.featured.dao.FeaturedObject
import rx.Observable
import rx.functions.Func1

internal object WishlistFilter : Func1<List<FeaturedObject>, Observable<List<FeaturedObject>>> {

    override fun call(objects: List<FeaturedObject>): Observable<List<FeaturedObject>> {
        val validFeatured = mutableListOf<FeaturedObject>()
        objects.forEach {
            var valid = true
            // With no current user or no wishes, every object is kept. The current user is read
            // again for each object.
            AppState.Framework.getCurrentUser()?.getWishes()?.let { wishes ->
                if (wishes.contains(it.voucher?.id)) {
                    valid = false
                }
            }
            if (valid) {
                validFeatured.add(it)
            }
        }
        return Observable.just(validFeatured)
    }
}
