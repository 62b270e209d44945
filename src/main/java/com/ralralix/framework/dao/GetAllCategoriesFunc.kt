/*
 * Reads every Category in the given Realm, copies them into unmanaged objects, closes the Realm
 * and emits the copies as one list, with no filter or sort order applied.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.category.dao.Category
import io.realm.Realm
import rx.Observable
import rx.functions.Func1

class GetAllCategoriesFunc: Func1<Realm, Observable<List<Category>>> {

    override fun call(d: Realm): Observable<List<Category>> {
        return d
            .where (Category::class.java)
            .findAll()
            .let { d.copyFromRealm(it) as List<Category>? }
            .also { d.close() }
            ?.let { Observable.just(it) }
            ?: Observable.error(Throwable(List::class.toString()))
    }
}
