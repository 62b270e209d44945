/*
 * Error handler for merchant streams: errors that ApiErrorParser recognises are replaced by the
 * favorite-merchants stream passed through EmptyMerchantsSupplier, and any other error is thrown
 * again.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.preferences.ApiErrorParser
import rx.Observable
import rx.functions.Func1

internal object ErrorFallbackMerchants : Func1<Throwable, Observable<List<Merchant>>> {
    override fun call(error: Throwable): Observable<List<Merchant>> {
        if (ApiErrorParser.parseApiError(error) != null) {
            return UserManager.getFavoriteMerchants(true).flatMap(EmptyMerchantsSupplier)
        }
        // Throwing inside call makes the stream fail with the original error.
        throw error
    }
}
