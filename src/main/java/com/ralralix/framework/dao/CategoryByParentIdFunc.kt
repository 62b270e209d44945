/*
 * Loads the categories whose parent matches parentId, detaches them from Realm and emits them as a
 * single Observable value, closing the Realm the caller passed in.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.category.dao.Category
import io.realm.Realm
import rx.Observable
import rx.functions.Func1

class CategoryByParentIdFunc(private val parentId: Int) : Func1<Realm, Observable<List<Category>>> {

    /**
     * Returns a list of categories by parent identifier.
     */
    override fun call(d: Realm): Observable<List<Category>> {
        // The copy has to be taken before close(), because managed results cannot be read once
        // their Realm is closed.
        return QueryFactory.categoriesByParentId(parentId)(d)
            .findAll()
            .let { d.copyFromRealm(it) as List<Category>? }
            .also { d.close() }
            ?.let { Observable.just(it) }
            ?: Observable.error(Throwable(List::class.toString()))
    }
}
