/*
 * Concatenates two featured-object lists into a new ArrayList, first then second, as an RxJava
 * Func2; the private constructor leaves the companion instance as the way callers obtain one.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import rx.functions.Func2

internal class FeaturedListMerger2 private constructor() : Func2<List<FeaturedObject>, List<FeaturedObject>, ArrayList<FeaturedObject>> {
    override fun call(featuredObjects: List<FeaturedObject>, featuredObjects2: List<FeaturedObject>): ArrayList<FeaturedObject> {
        val combined = ArrayList<FeaturedObject>()

        combined.addAll(featuredObjects)
        combined.addAll(featuredObjects2)

        return combined
    }


    companion object {
        val instance: FeaturedListMerger2 = FeaturedListMerger2()
    }
}
