/*
 * Loads categories for the app. Each call first gets a visitor token from TokenManager and passes
 * it to CategoryService. It then turns every raw entry in the returned list into a Category,
 * keeping the order. Token and request errors reach subscribers through the Observable.
 */
package com.ralralix.framework.network.client

import com.ralralix.framework.manager.TokenManager
import com.ralralix.framework.model.category.dao.Category
import com.ralralix.framework.network.service.CategoryService
import rx.Observable

class CategoryClient {

    companion object {

        fun getAllCategories(): Observable<List<Category>> {
            return TokenManager.getVisitorToken()
                .flatMap { token ->
                    CategoryService.instance.getAllCategories(token)
                }
                .flatMap { categories ->
                    Observable.just(categories.map { Category(it) })
                }
        }

        /**
         * The id is sent as its decimal string, so 42 becomes "42".
         */
        fun getCurrentSpecialOPCategories(id: Int): Observable<List<Category>> {
            return TokenManager.getVisitorToken()
                .flatMap { token ->
                    CategoryService.instance.getSpecialOpCategories(
                        token, id.toString()
                    )
                }
                .flatMap { categories ->
                    Observable.just(
                        categories.map { Category(it) }
                    )
                }
        }
    }
}
