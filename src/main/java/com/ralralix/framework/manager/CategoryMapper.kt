/*
 * Passes a fetched category list to CategoryManager.buildCategoryTree as a flatMap step and sends
 * on whatever that call emits.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.category.dao.Category
import rx.Observable
import rx.functions.Func1

internal object CategoryMapper : Func1<List<Category>, Observable<List<Category>>> {
    override fun call(categories: List<Category>): Observable<List<Category>> {
        return CategoryManager.buildCategoryTree(categories)
    }
}
