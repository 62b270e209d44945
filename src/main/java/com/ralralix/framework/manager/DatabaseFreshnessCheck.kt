/*
 * Decides from the last check timestamp whether the database counts as fresh.
 */
package com.ralralix.framework.manager

import org.joda.time.Instant
import rx.Observable
import rx.functions.Func1

internal object DatabaseFreshnessCheck : Func1<Long, Observable<Boolean>> {

    override fun call(lastSyncTimeMillis: Long): Observable<Boolean> =
        lastSyncTimeMillis.let {
            // the database stays valid for two hours
            val twoHoursAgo = Instant.now().minus(7200000L)
            // A check made 30 minutes ago is after the cut-off and emits true; a value of -1 falls
            // through to the last sync time and IsUnlimitedMapper.
            if (it > twoHoursAgo.millis) Observable.just(true)
            else DatabaseStatus.getLastSyncTime().flatMap(IsUnlimitedMapper(it))
        }

}
