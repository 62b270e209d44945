/*
 * Declares generic GET calls whose full address is given on each call through @Url, so no path is
 * fixed here. One call returns the raw ResponseBody. The rest are typed Void, so callers learn
 * only whether the call completed or failed.
 */
package com.ralralix.framework.network.service

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url
import rx.Observable

interface SimpleService {

    @GET
    fun getSimpleJson(@Url url: String): Observable<ResponseBody>

    @GET
    fun easterEggCallBack(@Url url: String,
                          @Query("login") accountId: String,
                          @Query("contestId") contestId: String): Observable<Void>

    /**
     * The bearer is sent under the header name written here.
     */
    @GET
    fun easterEggApiCallBack(@Url url: String,
                             @Header("Authorisation") bearer: String,
                             @Query("login") accountId: String,
                             @Query("contestId") contestId: String): Observable<Void>

    /**
     * Unlike easterEggApiCallBack, this variant sends no login value.
     */
    @GET
    fun easterEggApiCallBackVisitor(@Url url: String,
                             @Header("Authorisation") bearer: String,
                             @Query("contestId") contestId: String): Observable<Void>

    companion object {

        val instance by lazy {
            FrameworkService.getService(SimpleService::class.java)
        }
    }
}
