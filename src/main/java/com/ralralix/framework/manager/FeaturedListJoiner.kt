/*
 * Concatenates two featured-object lists into a new ArrayList for use as an RxJava Func2 combiner,
 * through one shared stateless instance.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import rx.functions.Func2

/**
 * Joins two lists of featured objects.
 */
internal class FeaturedListJoiner private constructor() : Func2<List<FeaturedObject>, List<FeaturedObject>, ArrayList<FeaturedObject>> {

    companion object {
        val instance: FeaturedListJoiner = FeaturedListJoiner()
    }

    override fun call(featuredObjects1: List<FeaturedObject>, featuredObjects2: List<FeaturedObject>): ArrayList<FeaturedObject> {
        val combined = ArrayList<FeaturedObject>()
        // Order is kept and duplicates are not removed, so [a, b] and [b] give [a, b, b].
        combined.addAll(featuredObjects1)
        combined.addAll(featuredObjects2)

        return combined
    }
}
