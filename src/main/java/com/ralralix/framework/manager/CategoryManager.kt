package com.ralralix.framework.manager

import com.ralralix.framework.dao.CategoryDao
import com.ralralix.framework.model.category.dao.Category
import com.ralralix.framework.model.configuration.enumeration.ConfigurationPredefinedSelectionScreen
import com.ralralix.framework.network.client.CategoryClient
import rx.Observable

/**
 * Manager dedicated to managing **Categories**
 */
class CategoryManager {

    companion object {

        /**
         * Method used to load the nested list of **categories**; emits true once done.
         */
        fun getAllCategories(): Observable<Boolean> {
            // Each stored category passes through CategoriesLoader. The result is reduced to a
            // single true, so callers only learn that loading finished.
            return CategoryDao.getCategories().flatMap(CategoriesLoader).flatMap(ReturnTrueForCategoriesFunc)
        }

        /**
         * Method to retrieve the predefined selection categories of the configuration,
         * followed by the categories from the local DB.
         */
        fun getPredefinedCategories(): Observable<List<Category>> {
            // zip pairs one emission from each source; if either completes without emitting,
            // nothing is emitted. Selections precede the stored categories in the merged list.
            return Observable.zip(ConfigurationManager.getPredefinedSelectionsByScreen(ConfigurationPredefinedSelectionScreen.CATEGORIES.screen),
                    CategoryDao.getStandardCategories(), MergeCategoriesFunc)
        }

        /**
         * Method to build the tree of **categories**: the root categories with their children attached.
         *
         * @param categories the flat List of **categories**
         *
         * @return an Observable of the root categories
         */

        internal fun buildCategoryTree(categories: List<Category>): Observable<List<Category>> {
            // Wrapping the list runs BuildCategoryTreeFunc inside the chain, which saves the roots
            // through CategoryDao before emitting.
            return Observable.just(categories).flatMap(BuildCategoryTreeFunc)
        }

        /**
         * Retrieve a category by its ID
         *
         * @param categoryId Int ID of the category
         *
         * @return Observable object of the category that matches the given [categoryId]
         */
        fun findCategoryById(categoryId: Int): Observable<Category> {
            // Goes through CategoryDao.findCategoryById, a separate DAO call from getCategoryById
            // below.
            return CategoryDao.findCategoryById(categoryId)
        }

        /**
         * Get a category by its url name
         *
         * @param urlName String object representing the category
         *
         * @return Observable object of type Category that matches the given [urlName]
         */
        fun getCategoryByUrlName(urlName: String): Observable<Category> {
            return CategoryDao.getCategoryByUrlName(urlName)
        }

        /**
         * Method to filter the categories by their ID
         *
         * @param categoryId Int object representing the ID of the category
         *
         * @return Observable object of the category that matches the given [categoryId]
         */
        fun getCategoryById(categoryId: Int): Observable<Category> {
            return CategoryDao.getCategoryById(categoryId)
        }

        /**
         * Get the **special op's** related categories from the backend
         *
         * @param specialOperationId Integer ID of the special op
         *
         * @return Returns an Observable of a List containing the results of the [CategoryClient] call
         */
        fun getSpecialOpCategories(specialOperationId: Int): Observable<List<Category>> {
            // Read from the network client, not from the local database.
            return CategoryClient.getCurrentSpecialOPCategories(specialOperationId)
        }
    }
}
