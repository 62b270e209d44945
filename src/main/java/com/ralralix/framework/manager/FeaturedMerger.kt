/*
 * Zip combiner that joins merchant objects and then voucher objects into one list, keeping each
 * input's order and any duplicates.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import rx.functions.Func2

internal object FeaturedMerger : Func2<List<FeaturedObject>, List<FeaturedObject>, ArrayList<FeaturedObject>> {
    override fun call(merchantObjects: List<FeaturedObject>, voucherObjects: List<FeaturedObject>): ArrayList<FeaturedObject> {
        // A new list is built, so neither input list is changed.
        val featured = ArrayList<FeaturedObject>()

        featured.addAll(merchantObjects)
        featured.addAll(voucherObjects)

        return featured
    }
}
