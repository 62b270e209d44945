package com.ralralix.framework.network.client

import com.ralralix.framework.manager.TokenManager
import com.ralralix.framework.model.category.dao.Category
import com.ralralix.framework.network.service.CategoryService
import rx.Observable

class CategoryClient {

    companion object {

        /**
         * Raw categories are converted one by one, in response order, so an empty response gives
         * an empty list.
         */
        fun getAllCategories(): Observable<List<Category>> {
            return TokenManager.getVisitorToken()
                .b { token ->
                    CategoryService.getInstance().getAllCategories(token)
                }
                .b { categories ->
                    Observable.just(categories.map { Category(it) })
                }
        }

        fun getCurrentSpecialOPCategories(id: Int): Observable<List<Category>> {
            return TokenManager.getVisitorToken()
                .b { token ->
                    CategoryService.getInstance().getSpecialOpCategories(
                        token, id.toString()
                    )
                }
                .b { categories ->
                    Observable.just(
                        categories.map { Category(it) }
                    )
                }
        }
    }
}
