package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import com.ralralix.framework.model.voucher.dao.Voucher
import rx.b.o
import rx.g_2

/**
 * Converts list of voucher into featured objects.
 */
internal class FeaturedObjectsMapper : o<List<Voucher>, g_2<List<FeaturedObject>>> {


    companion object {
        val instance: FeaturedObjectsMapper = FeaturedObjectsMapper()
    }

    override fun call(vouchers: List<Voucher>): g_2<List<FeaturedObject>> {
        // Each voucher becomes one featured object in the same order, so an empty input gives an
        // empty list.
        val featuredObjects = vouchers.map { voucher -> FeaturedObject(voucher) }

        return g_2.a<List<FeaturedObject>>(featuredObjects)
    }
}
