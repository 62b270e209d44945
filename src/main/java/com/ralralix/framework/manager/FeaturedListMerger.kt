/*
 * Concatenates two FeaturedObject lists, putting all of the first before the second and keeping
 * duplicates.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import rx.functions.Func2

/**
 * Merges two lists of [FeaturedObject] into a single list.
 */
internal object FeaturedListMerger : Func2<List<FeaturedObject>, List<FeaturedObject>, List<FeaturedObject>> {
    override fun call(t1: List<FeaturedObject>?, t2: List<FeaturedObject>?): List<FeaturedObject> {
        val objects = ArrayList<FeaturedObject>()
        // A null argument fails here with NullPointerException through !!.
        objects.addAll(t1!!)
        objects.addAll(t2!!)
        return objects.toList()
    }
}
