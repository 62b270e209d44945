/*
 * Finds categories whose FIELD_NAME_URL_NAME field equals urlName, copies them out of Realm,
 * closes the Realm and emits the list. No match gives an empty list, and the error branch runs
 * only if the copy is null.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.FIELD_NAME_URL_NAME
import com.ralralix.framework.model.category.dao.Category
import io.realm.Realm
import rx.Observable
import rx.functions.Func1

class CategoryByUrlNameFunc(private val urlName: String) : Func1<Realm, Observable<List<Category>>> {

    override fun call(d: Realm): Observable<List<Category>> {
        return d
            .where(Category::class.java)
            .equalTo(FIELD_NAME_URL_NAME, urlName)
            .findAll()
            .let { d.copyFromRealm(it) as List<Category>? }
            .also { d.close() }
            ?.let { Observable.just(it) }
            ?: Observable.error(Throwable(List::class.toString()))
    }
}
