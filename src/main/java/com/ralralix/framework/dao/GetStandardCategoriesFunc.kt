/*
 * Emits the categories whose parent is 0 and whose type is CategoryType.STANDARD.type, using the
 * query QueryFactory builds from those two values. The results are copied out before the Realm is
 * closed.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.category.dao.Category
import com.ralralix.framework.model.category.enumeration.CategoryType
import io.realm.Realm
import rx.Observable
import rx.functions.Func1

class GetStandardCategoriesFunc: Func1<Realm, Observable<List<Category>>> {

    override fun call(d: Realm): Observable<List<Category>> {
        return QueryFactory.categoriesByParentAndType(0, CategoryType.STANDARD.type)(d)
            .findAll()
            .let { d.copyFromRealm(it) as List<Category>? }
            .also { d.close() }
            ?.let { Observable.just(it) }
            ?: Observable.error(Throwable(List::class.toString()))
    }
}
