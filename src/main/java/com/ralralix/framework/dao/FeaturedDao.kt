/*
 * Exposes static reactive reads and writes for featured objects. Each method flatMaps the
 * Observable from AppState.getRealm().waitForInstance() through a function object built from its
 * arguments, so that work runs for each value this Observable emits. fetchFeaturedObject adds one
 * mapping step that reduces the loaded list to its first element or null.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.featured.dao.FeaturedObject
import com.ralralix.framework.AppState
import rx.Observable

class FeaturedDao {

    companion object {

        /**
         * Hands the given list to SaveFeaturedObjectsTask on the Realm instance and emits that
         * task's list.
         */
        fun justFeatured(featured: List<FeaturedObject>): Observable<List<FeaturedObject>> {
            return AppState.getRealm().waitForInstance()
                .flatMap(SaveFeaturedObjectsTask(featured)) as Observable<List<FeaturedObject>>
        }


        /**
         * Emits whatever Boolean DeleteSelectionsFunc produces for sectionName.
         */
        fun isSectionAvailable(sectionName: String): Observable<Boolean> {
            return AppState.getRealm().waitForInstance()
                .flatMap(DeleteSelectionsFunc(sectionName))
        }

        /**
         * The name-based fetches share this pipeline and differ only in which loader they hand to
         * flatMap.
         */
        fun fetchFeaturedSections(sections: Array<String>): Observable<List<FeaturedObject>> {
            return AppState.getRealm().waitForInstance().
                       flatMap(FeaturedByNamesAltLoader(sections))
        }

        fun fetchFeaturedSectionsOrdered(sections: Array<String>): Observable<List<FeaturedObject>> {
            return AppState.getRealm().waitForInstance().
                       flatMap(FeaturedByNamesOtherLoader(sections))
        }

        fun fetchFeaturedBySections(sections: Array<String>): Observable<List<FeaturedObject>> {
            return AppState.getRealm().waitForInstance()
                .flatMap(FeaturedByNamesLoader(sections))
        }

        /**
         * offset and totalItems reach the loader unchanged, with no bounds check here. Negative or
         * oversized values are left for the loader to handle.
         */
        fun fetchFeaturedSectionsRange(sections: Array<String>, offset: Int, totalItems: Int): Observable<List<FeaturedObject>> {
            return AppState.getRealm().waitForInstance().
                       flatMap(FeaturedByNamesRangeLoader(sections, offset, totalItems))
        }

        fun fetchFeaturedSectionsLimit(sections: Array<String>, totalItems: Int): Observable<List<FeaturedObject>> {
            return AppState.getRealm().waitForInstance().
                       flatMap(FeaturedByNamesLimitLoader(sections, totalItems))
        }

        /**
         * Same range pass-through as the name-based variant, keyed by a single section id.
         */
        fun fetchFeaturedRange(sectionId: Int, offset: Int, totalItems: Int): Observable<List<FeaturedObject>> {
            return AppState.getRealm().waitForInstance().
                       flatMap(FeaturedByIdRangeLoader(sectionId, offset, totalItems))
        }

        /**
         * Fetch featured object with [sectionId] value
         */
        @Suppress("UNCHECKED_CAST")
        fun fetchFeaturedObject(sectionId: Int): Observable<FeaturedObject?> {
            // FirstItemFunc.instance is typed for RealmObject, hence the unchecked cast back. An
            // empty loader result emits null rather than completing empty.
            return AppState.getRealm().waitForInstance().
                       flatMap(FeaturedByIdLoader(sectionId)).
                       map(FirstItemFunc.instance) as Observable<FeaturedObject?>
        }
    }


}
