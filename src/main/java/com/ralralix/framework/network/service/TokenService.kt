/*
 * Declares the request for a visitor token. It sends no Authorization header and instead carries
 * signature, date, nonce and public key headers.
 */
package com.ralralix.framework.network.service

import com.ralralix.framework.model.token.TokenResponseJson
import retrofit2.http.GET
import retrofit2.http.Header
import rx.Observable

interface TokenService {

    /**
     * The login argument is sent as the X-Ig-Public-Key header.
     */
    @GET("token/visitor")
    fun getVisitorToken(@Header("X-Ig-Signature") signature: String,
                        @Header("X-Ig-Date") date: String,
                        @Header("X-Ig-Nonce") nonce: String,
                        @Header("X-Ig-Public-Key") login: String): Observable<TokenResponseJson>

    companion object {
        val instance by lazy {
            FrameworkService.getService(TokenService::class.java)
        }
    }
}
