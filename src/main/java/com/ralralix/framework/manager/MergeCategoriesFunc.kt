/*
 * Builds the single list that Observable.zip emits from the configuration's predefined selections
 * and the database categories: each selection becomes a new Category placed first, followed by
 * every database category in order.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.category.dao.Category
import com.ralralix.framework.model.configuration.dao.ConfigurationPredefinedSelection
import rx.functions.Func2

internal object MergeCategoriesFunc : Func2<List<ConfigurationPredefinedSelection>?, List<Category>, List<Category>> {
    override fun call(selections: List<ConfigurationPredefinedSelection>?, categoriesFromDatabase: List<Category>): List<Category> {
        return mergeCategories(selections, categoriesFromDatabase)
    }

    private fun mergeCategories(selections: List<ConfigurationPredefinedSelection>?, categoriesFromDatabase: List<Category>): List<Category> {
        val mergedCategories = ArrayList<Category>()
        // A null selection list adds nothing; for example, two selections and five stored
        // categories give seven entries, with the selections at indexes 0 and 1.
        selections?.forEach { mergedCategories.add(Category(it)) }
        mergedCategories.addAll(categoriesFromDatabase)

        return mergedCategories
    }
}
