package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import com.ralralix.framework.model.featured.enumeration.FeaturedObjectSpace
import rx.functions.Func1
import rx.Observable

/**
 * Mapper used but [FeaturedObjectManager] featured objects loading
 * Here we take any featured section and merge it with the list of
 * previous featured objects.
 *
 * @param sections section filter used for this operation
 */
internal class FeaturedSectionsMerger(private val sections: Array<String>) :
    Func1<ArrayList<FeaturedObject>, Observable<ArrayList<FeaturedObject>>> {
    override fun call(featuredObjects: ArrayList<FeaturedObject>): Observable<ArrayList<FeaturedObject>> {
        // Only an empty input triggers the merge; a non-empty list passes through untouched.
        if (featuredObjects.isNotEmpty())
        // We already have fresh data !
            return Observable.just(featuredObjects)
        // Section objects come first and old FeaturedRalralix/Graal objects follow. Duplicates
        // between the two lists are kept.
        return Observable.zip(
            // Data we should merge
            FeaturedObjectManager.getFeaturedObjectsBySections(sections),
            // old data
            FeaturedObjectManager.getOldFeaturedObjects(
                arrayOf(FeaturedObjectSpace.FeaturedRalralix.space, FeaturedObjectSpace.Graal.space)
            )
        ) { objFeaturedSection, objOldFeatured ->
            ArrayList<FeaturedObject>().apply {
                addAll(objFeaturedSection)
                addAll(objOldFeatured)
            }
        }
    }
}
