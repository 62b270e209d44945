/*
 * Turns an upstream error into the locally stored configuration stream, except when ApiErrorParser
 * recognizes it as an API error, in which case the error is rethrown.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.configuration.dao.Configuration
import com.ralralix.framework.preferences.ApiErrorParser
import rx.Observable
import rx.functions.Func1

object ConfigurationFallbackMapper : Func1<Throwable, Observable<out Configuration>> {
    override fun call(error: Throwable): Observable<out Configuration> {
        // API errors are propagated, other errors fall back to the local configuration
        if (ApiErrorParser.parseApiError(error) != null) {
            throw error
        }
        val configuration = ConfigurationManager.loadStoredConfiguration()
        // This runs before the stored stream is returned, so if it throws, the caller gets that
        // exception instead of the fallback.
        ErrorRecovery.recoverOrRethrow(error, configuration)
        return configuration
    }
}
