/*
 * Declares Retrofit endpoints for all categories and for the categories of one special operation.
 * Each takes the API token as the Authorization header and returns an RxJava Observable of parsed
 * JSON lists.
 */
package com.ralralix.framework.network.service

import com.ralralix.framework.model.category.json.CategoryJson
import com.ralralix.framework.model.category.json.ConfigurationSpecialOPCategoriesJson
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import rx.Observable

interface CategoryService {

    @GET("categories")
    fun getAllCategories(@Header("Authorization") apiToken: String): Observable<List<CategoryJson>>

    @GET("special_op/{id}/categories")
    fun getSpecialOpCategories(@Header("Authorization") apiToken: String,
                                        @Path("id") id: String): Observable<List<ConfigurationSpecialOPCategoriesJson>>

    companion object {


        // Built once on first access, so the AppConfig values that FrameworkService.getService
        // reads are fixed at that moment.
        val instance by lazy {
            FrameworkService.getService<CategoryService>(CategoryService::class.java)
        }

    }

}
