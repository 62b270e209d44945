/*
 * Runs after the featured-sections range query: a non-empty list passes through unchanged. An
 * empty one is replaced by top vouchers fetched with the loader's limit and mapped by
 * VoucherFeaturedLoader.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import rx.Observable
import rx.functions.Func1

internal class FeaturedObjectsFallback(val featuredLoader: FeaturedSectionsLoader, val sections: Array<String>) : Func1<List<FeaturedObject>, Observable<List<FeaturedObject>>> {
    override fun call(featuredObjects: List<FeaturedObject>): Observable<List<FeaturedObject>> {
        return if (!featuredObjects.isEmpty()) {
            Observable.just(featuredObjects)
        } else {
            // Passes 10 as the second argument, the same value FeaturedSectionsLoader uses for its
            // range query.
            VoucherRepository.getTopVouchers(featuredLoader.limit, 10).flatMap(VoucherFeaturedLoader(this))
        }
    }
}
