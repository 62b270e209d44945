/*
 * OkHttp interceptor that logs each request URL at debug level and passes the request on
 * unchanged, returning the downstream response.
 */
package com.ralralix.framework.network.service

import app.log.Logs
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal object LoggingInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        Logs.debug("Request Api URL : " + chain.request().url())
        return chain.proceed(chain.request())
    }
}
