/*
 * Adds the incoming categories to the configuration's special operation and emits that same
 * configuration, now changed.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.category.dao.Category
import com.ralralix.framework.model.configuration.dao.Configuration
import rx.Observable
import rx.functions.Func1

internal class CategoryAppender(private val configuration: Configuration): Func1<List<Category>, Observable<Configuration>> {

    override fun call(categories: List<Category>): Observable<Configuration> {
        // If specialOp or its categories list is null, nothing is added, but the configuration is
        // still emitted.
        configuration.specialOp?.categories?.addAll(categories)
        return Observable.just(configuration)
    }

}
