package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import rx.b.o
import rx.g_2

/**
 * Attempts to load a fallback list of featured objects, made of vouchers, when the provided list is empty.
 */
internal class FeaturedFallbackLoader(val offset: Int, val limit: Int) : o<List<FeaturedObject>, g_2<List<FeaturedObject>>> {
    override fun call(featuredObjects: List<FeaturedObject>): g_2<List<FeaturedObject>> {
        // Only an empty input triggers the voucher fallback. A non-empty list is passed through
        // unchanged, even when shorter than limit.
        if (featuredObjects.isEmpty()) {
            return VoucherRepository.getVouchersByCategory(offset, limit, 10)
                    .b(VouchersToFeatured(this))
                    .b(FeaturedObjectsSaver.instance)
        } else {
            return g_2.a<List<FeaturedObject>>(featuredObjects)
        }
    }
}
