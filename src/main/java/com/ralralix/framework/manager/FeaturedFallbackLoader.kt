package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import rx.functions.Func1
import rx.Observable

/**
 * Attempts to load a fallback list of featured objects, made of vouchers, when the provided list is empty.
 */
internal class FeaturedFallbackLoader(val offset: Int, val limit: Int) : Func1<List<FeaturedObject>, Observable<List<FeaturedObject>>> {
    override fun call(featuredObjects: List<FeaturedObject>): Observable<List<FeaturedObject>> {
        // Only an empty input triggers the voucher fallback. A non-empty list is passed through
        // unchanged, even when shorter than limit.
        if (featuredObjects.isEmpty()) {
            return VoucherRepository.getVouchersByCategory(offset, limit, 10)
                    .flatMap(VouchersToFeatured(this))
                    .flatMap(FeaturedObjectsLoader2)
        } else {
            return Observable.just<List<FeaturedObject>>(featuredObjects)
        }
    }
}
