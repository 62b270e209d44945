/*
 * Category reads and writes share one pattern: each method waits for the Realm from
 * Framework.cashbackRealm, then flatMaps it into a function object that runs the query or
 * transaction on that Realm. Lookups by id or URL name then map the emitted list through
 * FirstItemFunc to get one Category.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.Framework
import com.ralralix.framework.model.category.dao.Category
import rx.Observable

class CategoryDao {
    companion object {

        fun getCategories(): Observable<List<Category>> {
            return Framework.cashbackRealm.waitForInstance().flatMap(GetAllCategoriesFunc())
        }

        fun getStandardCategories(): Observable<List<Category>> {
            // The query result goes through a second flatMap, NonEmptyCategoryListFunc, before it
            // reaches the subscriber.
            return Framework.cashbackRealm.waitForInstance().flatMap(GetStandardCategoriesFunc())
                    .flatMap(NonEmptyCategoryListFunc)
        }


        fun saveCategories(categories: List<Category>): Observable<List<Category>> {
            // The cast holds because SaveListFunc emits the same categories list it was given.
            return Framework.cashbackRealm.waitForInstance()
                    .flatMap(SaveListFunc(categories)) as Observable<List<Category>>
        }

        fun findCategoryById(id: Int): Observable<Category> {
            return Framework.cashbackRealm
                    .waitForInstance()
                    .flatMap(CategoryByIdFunc(id)).map(FirstItemFunc<Category>())
        }

        /**
         * This builds the same pipeline as findCategoryById, so both return the same result for
         * the same id.
         */
        fun getCategoryById(id: Int): Observable<Category> {
            return Framework.cashbackRealm
                    .waitForInstance()
                    .flatMap(CategoryByIdFunc(id)).map(FirstItemFunc<Category>())
        }

        fun getCategoryByUrlName(urlname: String): Observable<Category> {
            return Framework.cashbackRealm
                    .waitForInstance()
                    .flatMap(CategoryByUrlNameFunc(urlname)).map(FirstItemFunc<Category>())
        }
    }
}
