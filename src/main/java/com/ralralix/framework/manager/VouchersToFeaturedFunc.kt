/*
 * Appends one featured object per voucher, all in the given section, to the incoming list, which
 * is changed in place, and hands the grown list to FeaturedDao.justFeatured.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.FeaturedDao
import com.ralralix.framework.model.featured.dao.FeaturedObject
import com.ralralix.framework.model.voucher.dao.Voucher
import rx.Observable
import rx.functions.Func1

internal class VouchersToFeaturedFunc(private val vouchers: List<Voucher>, private val section: String, private val offset: Int) : Func1<ArrayList<FeaturedObject>, Observable<List<FeaturedObject>>> {
    override fun call(featuredObjects: ArrayList<FeaturedObject>): Observable<List<FeaturedObject>> {
        val voucherSize = vouchers.size
        for (i in 0 until voucherSize) {
            // The third argument is offset plus the voucher's index; for example, offset 3 with
            // two vouchers gives 3 and 4.
            featuredObjects.add(FeaturedObject(vouchers[i], section, offset + i))
        }
        return FeaturedDao.justFeatured(featuredObjects)
    }
}
