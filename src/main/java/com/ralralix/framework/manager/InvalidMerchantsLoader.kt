package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import org.joda.time.Instant
import rx.Observable
import rx.functions.Func1

/**
 * Keeps the stored merchants that are no longer valid: those not updated within the last two
 * hours, the same window the merchant queries use. A merchant with no update time counts as
 * invalid.
 */
internal object InvalidMerchantsLoader : Func1<List<Merchant>, Observable<List<Merchant>>> {
    override fun call(merchants: List<Merchant>): Observable<List<Merchant>> {
        val validSince = Instant.now().minus(7200000L).millis
        return Observable.just(merchants.filter { (it.lastUpdated ?: 0L) < validSince })
    }
}
