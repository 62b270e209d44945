package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import com.ralralix.framework.model.voucher.dao.Voucher
import rx.Observable
import rx.functions.Func1

/**
 * Turns the fallback vouchers into the featured objects of the fallback's section, numbered from
 * its loader's limit, and stores them.
 */
internal class VoucherFeaturedLoader(private val fallback: FeaturedObjectsFallback) : Func1<List<Voucher>, Observable<List<FeaturedObject>>> {
    override fun call(vouchers: List<Voucher>): Observable<List<FeaturedObject>> {
        return FeaturedObjectManager.getVoucherFeaturedList(vouchers, fallback.featuredLoader.limit, fallback.sections[0])
    }
}
