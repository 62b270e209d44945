/*
 * Turns an open Realm into an Observable of the categories matched by QueryFactory.categoryById.
 * The results are copied out of Realm with copyFromRealm so the list can still be read after the
 * Realm is closed.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.category.dao.Category
import io.realm.Realm
import rx.Observable
import rx.functions.Func1

class CategoryByIdFunc(private val categoryId: Int) : Func1<Realm, Observable<List<Category>>> {

    override fun call(d: Realm): Observable<List<Category>> {
        return QueryFactory.categoryById(categoryId)(d)
            .findAll()
            .let { d.copyFromRealm(it) as List<Category>? }
            .also { d.close() }
            ?.let { Observable.just(it) }
            ?: Observable.error(Throwable(List::class.toString()))
    }
}
