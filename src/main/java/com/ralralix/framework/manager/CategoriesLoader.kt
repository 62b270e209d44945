/*
 * Keeps a category list that already holds a standard category; otherwise it fetches all
 * categories from the server and builds them into a tree.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.category.dao.Category
import com.ralralix.framework.model.category.enumeration.CategoryType
import com.ralralix.framework.network.client.CategoryClient
import rx.Observable
import rx.functions.Func1

internal object CategoriesLoader : Func1<List<Category>, Observable<List<Category>>> {

    override fun call(categories: List<Category>): Observable<List<Category>> {
        // An empty list also takes the fetch path.
        if (categories.firstOrNull { it.type == CategoryType.STANDARD.type } == null) {
            return CategoryClient.getAllCategories().flatMap(CategoryMapper)
        }

        return Observable.just(categories)
    }
}
