/*
 * Requests a visitor token by signing a fresh UUID and the current timestamp, sending both to
 * TokenService, and turning an invalid-signature API error into InvalidSignatureException.
 */
package com.ralralix.framework.network.client

import com.ralralix.framework.AppConfig
import com.ralralix.framework.exception.InvalidSignatureException
import com.ralralix.framework.model.token.TokenResponseJson
import com.ralralix.framework.network.service.TokenService
import com.ralralix.framework.preferences.ApiErrorParser
import com.ralralix.framework.signing.CryptoUtils
import org.joda.time.DateTime
import rx.Observable

//All token api calls
class TokenClient {
    companion object {
        fun getVisitorToken(): Observable<TokenResponseJson> {
            val uuid = CryptoUtils.generateUuid()
            // The same timestamp string goes into both the signature and the request, so the
            // signature covers exactly the date sent; it has seconds and a zone offset.
            val fixedIsoDateString = DateTime.now().toString("yyyy-MM-dd'T'HH:mm:ssZ")
            val signature = CryptoUtils.createSignature("YOUR_APP_ID", uuid, fixedIsoDateString, AppConfig.getAppInstallId())
            return TokenService.instance.getVisitorToken(signature, fixedIsoDateString, uuid, "YOUR_APP_ID")
                .onErrorResumeNext { e ->
                    // An API error reporting an invalid signature becomes InvalidSignatureException
                    val apiError = ApiErrorParser.parseApiError(e)
                    // Errors that parse as no API error pass on unchanged; API errors without the
                    // invalid_signature key are rethrown as they are.
                    if (apiError != null) {
                        if (apiError.message?.containsKey("invalid_signature") == true) throw InvalidSignatureException() else throw e
                    } else Observable.error<TokenResponseJson>(e)
                }
        }
    }
}
