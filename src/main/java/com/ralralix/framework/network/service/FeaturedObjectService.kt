/*
 * Declares three GET calls to the mea endpoint that differ only in query parameters: a section
 * filter alone, a section filter plus a special operation category, or past items sorted by time
 * left. The shared instance is created lazily through FrameworkService.getService.
 */
package com.ralralix.framework.network.service

import com.ralralix.framework.model.featured.json.FeaturedObjectJson
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import rx.Observable

/**
 * FeaturedObjectService
 * APIs about featured objects operations
 */
interface FeaturedObjectService {


    @GET("mea")
    fun getMea(@Header("Authorization") apiToken: String,
               @Query("sectionIdList") sectionIdList: String)
            : Observable<List<FeaturedObjectJson>>

    /**
     * Same path as getMea; only the added specialOpCategoryId query parameter differs.
     */
    @GET("mea")
    fun getMeaForCategory(@Header("Authorization") apiToken: String,
                          @Query("sectionIdList") sectionIdList: String,
                          @Query("specialOpCategoryId") specialOpCategoryId: Int)
            : Observable<List<FeaturedObjectJson>>

    /**
     * Kotlin callers that omit time and sort send time=past and sort=timeLeft; Retrofit only sees
     * the full parameter list, so Java callers must pass both.
     */
    @GET("mea")
    fun getOldMea(@Header("Authorization") apiToken: String,
                  @Query("sectionIdList") sectionIdList: String,
                  @Query("time") time: String = "past",
                  @Query("sort") sort: String = "timeLeft")
            : Observable<List<FeaturedObjectJson>>

    companion object {
        val instance by lazy {
            FrameworkService.getService<FeaturedObjectService>(FeaturedObjectService::class.java)
        }
    }

}
