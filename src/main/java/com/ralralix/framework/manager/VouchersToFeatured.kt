/*
 * Wraps each voucher in a FeaturedObject built from the source loader's offset and limit, both
 * read when call runs.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import com.ralralix.framework.model.voucher.dao.Voucher
import rx.Observable
import rx.functions.Func1

internal class VouchersToFeatured(
    private val featuredSource: FeaturedFallbackLoader
) : Func1<List<Voucher>, Observable<List<FeaturedObject>>> {
    override fun call(vouchers: List<Voucher>): Observable<List<FeaturedObject>> {
        // The third argument grows with the list position: with a limit of 10, the vouchers get
        // 10, 11 and 12.
        return Observable.just(vouchers.mapIndexed { index, voucher ->
            FeaturedObject(voucher, featuredSource.offset, featuredSource.limit + index)
        })
    }
}
