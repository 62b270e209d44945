/*
 * Turns a flat category list into its root categories, each holding the categories whose ids it
 * lists in categoriesChild, and saves those roots through CategoryDao.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.CategoryDao
import com.ralralix.framework.model.category.dao.Category
import rx.Observable
import rx.functions.Func1

internal object BuildCategoryTreeFunc : Func1<List<Category>, Observable<List<Category>>> {
    override fun call(cats: List<Category>?): Observable<List<Category>> {
        val rootChildren = ArrayList<Category>()

        // A null list throws, roots are those with parentId 0, and only categories from the same
        // list are attached.
        cats!!.filter { it.parentId == 0 }.forEach { target ->
            val children = ArrayList<Category>()
            cats.filter { target.categoriesChild.contains(it.categoryId) }
                    .forEach { child ->
                        children.add(child)
                    }
            // Clearing first stops repeated runs from adding the same children again.
            target.categories.clear()
            target.categories.addAll(children)
            rootChildren.add(target)
        }
        return CategoryDao.saveCategories(rootChildren)
    }
}
