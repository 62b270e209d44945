/*
 * Discards the category list, even a null or empty one, and emits true to mark the step finished.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.category.dao.Category
import rx.Observable
import rx.functions.Func1

internal object ReturnTrueForCategoriesFunc : Func1<List<Category>, Observable<Boolean>> {
    override fun call(categories: List<Category>?): Observable<Boolean> {
        return Observable.just(true)
    }
}
