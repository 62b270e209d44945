package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import rx.b.p

internal class FeaturedListMerger2 private constructor() : p<List<FeaturedObject>, List<FeaturedObject>, ArrayList<FeaturedObject>> {
    /**
     * Builds a new list holding all of the first list and then all of the second, leaving both
     * inputs untouched.
     */
    override fun a(featuredObjects: List<FeaturedObject>, featuredObjects2: List<FeaturedObject>): ArrayList<FeaturedObject> {
        val combined = ArrayList<FeaturedObject>()

        combined.addAll(featuredObjects)
        combined.addAll(featuredObjects2)

        return combined
    }


    companion object {
        val instance: FeaturedListMerger2 = FeaturedListMerger2()
    }
}
