/*
 * Passes a category list through as a single Observable value, but throws
 * EmptyCategoryListException for an empty list. Inside flatMap, that exception turns an empty
 * result into an error.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.exception.EmptyCategoryListException
import com.ralralix.framework.model.category.dao.Category
import rx.Observable
import rx.functions.Func1

internal object NonEmptyCategoryListFunc : Func1<List<Category>, Observable<List<Category>>> {

    override fun call(list: List<Category>): Observable<List<Category>> {
        return when {
            list.isEmpty() -> throw EmptyCategoryListException()
            else -> Observable.just(list)
        }
    }
}
