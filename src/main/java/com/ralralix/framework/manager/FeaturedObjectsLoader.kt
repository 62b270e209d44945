package com.ralralix.framework.manager

import com.ralralix.framework.dao.FeaturedDao
import com.ralralix.framework.model.featured.dao.FeaturedObject
import com.ralralix.framework.model.featured.enumeration.FeaturedObjectSpace
import rx.functions.Func1
import rx.Observable

/**
 * Declared object used but [FeaturedObjectManager]
 * Here we retrieve any Featured data set with the categories
 * passed in [sections].
 *
 * We also fetch any old [FeaturedObject] saved with the
 * [FeaturedObjectSpace.FeaturedRalralix] or [FeaturedObjectSpace.Graal]
 * spaces.
 */
internal object FeaturedObjectsLoader : Func1<Array<String>, Observable<ArrayList<FeaturedObject>>> {
    override fun call(sections: Array<String>): Observable<ArrayList<FeaturedObject>> {
        // Requested section objects are placed before the FeaturedRalralix and Graal objects.
        // FeaturedSectionsMerger then acts only when this combined list is empty: old objects
        // alone, stored by a load still fetching the sections, count as empty.
        return Observable.zip(
            FeaturedDao.fetchFeaturedSections(sections),
            FeaturedDao.fetchFeaturedSectionsOrdered(
                arrayOf(FeaturedObjectSpace.FeaturedRalralix.space, FeaturedObjectSpace.Graal.space)
            )
        ) { objSections, list ->
            ArrayList<FeaturedObject>().apply {
                if (objSections.isNotEmpty()) {
                    addAll(objSections)
                    addAll(list)
                }
            }
        }
            .flatMap(FeaturedSectionsMerger(sections))
    }
}
