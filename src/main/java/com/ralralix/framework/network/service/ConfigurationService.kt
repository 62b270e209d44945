/*
 * Declares Retrofit endpoints for server time, app configuration, device token registration and
 * user consent upload. The shared lazy instance comes from FrameworkService.getService, which
 * supplies the base URL, common headers and JSON conversion.
 */
package com.ralralix.framework.network.service

import com.ralralix.framework.model.common.json.BooleanResponseJson
import com.ralralix.framework.model.configuration.json.ConfigurationJson
import com.ralralix.framework.model.user.dao.UserConsent
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

interface ConfigurationService {

    @GET("time")
    fun getServerTime(): Observable<String>

    /**
     * appName is fixed to mobile inside the relative path rather than passed as a parameter.
     */
    @GET("configuration?appName=mobile")
    fun getConfiguration(@Header("Authorization") apiToken: String): Observable<ConfigurationJson>

    /**
     * Sends no Authorization header; the caller supplies signature, date, nonce and public key
     * headers named like FrameworkService's HEADER_X_* constants, and the device token goes in the
     * query string.
     */
    @POST("apps/device")
    fun registerFCMToken(
            @Header("X-Ig-Signature") signature: String,
            @Header("X-Ig-Date") date: String,
            @Header("X-Ig-Nonce") nonce: String,
            @Header("X-Ig-Public-Key") publicKey: String,
            @Query("deviceToken") token: String): Observable<BooleanResponseJson>

    /**
     * JvmSuppressWildcards keeps the parameter type as List<UserConsent> rather than a wildcard
     * list, so the converter gets a concrete element type.
     */
    @POST("consents")
    fun sendUserConsent(
            @Header("Authorization") apiToken: String,
            @Body consentList: List<@JvmSuppressWildcards UserConsent>): Observable<BooleanResponseJson>

    companion object {
        val instance by lazy {
            FrameworkService.getService<ConfigurationService>(ConfigurationService::class.java)
        }
    }

}
