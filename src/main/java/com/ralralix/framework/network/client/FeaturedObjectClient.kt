/*
 * Fetches featured objects for sets of sections, either globally, for one category, or from the
 * old endpoint. Each method gets a visitor token and joins the section names with commas into one
 * request parameter, so arrayOf("top", "hero") becomes "top,hero". It then hands the JSON list to
 * a shared converter. The converter builds FeaturedObject instances tagged with their list
 * position and an old flag.
 */
package com.ralralix.framework.network.client

import com.ralralix.framework.manager.TokenManager
import com.ralralix.framework.model.featured.dao.FeaturedObject
import com.ralralix.framework.model.featured.json.FeaturedObjectJson
import com.ralralix.framework.network.service.FeaturedObjectService
import rx.Observable

class FeaturedObjectClient {

    companion object {

        /**
         * mapIndexed gives each object its position in the response, so a three-item list gets
         * indexes 0, 1 and 2. isOld defaults to false, and only getOldFeaturedObjects passes true.
         */
        private fun processFeaturedObjectsJson(featuredObjectsJson: List<FeaturedObjectJson>, isOld: Boolean = false): Observable<List<FeaturedObject>> {
            return Observable.just(featuredObjectsJson.mapIndexed { index, json -> FeaturedObject(json, isOld, index) })
        }

        fun getMea(sections: Array<String>): Observable<List<FeaturedObject>> {
            return TokenManager.getVisitorToken()
                .flatMap { token -> FeaturedObjectService.instance.getMea(token, sections.joinToString(",")) }
                .flatMap { featuredObjectsJson -> processFeaturedObjectsJson(featuredObjectsJson) }
        }

        fun getMeaForCategory(sections: Array<String>, categoryId: Int): Observable<List<FeaturedObject>> {
            return TokenManager.getVisitorToken()
                .flatMap { token -> FeaturedObjectService.instance.getMeaForCategory(token, sections.joinToString(","), categoryId) }
                .flatMap { featuredObjectsJson -> processFeaturedObjectsJson(featuredObjectsJson) }
        }

        fun getOldFeaturedObjects(sections: Array<String>): Observable<List<FeaturedObject>> {
            return TokenManager.getVisitorToken()
                .flatMap { token -> FeaturedObjectService.instance.getOldMea(token, sections.joinToString(",")) }
                .flatMap { featuredObjectsJson -> processFeaturedObjectsJson(featuredObjectsJson, isOld = true) }
        }
    }
}
