package com.ralralix.framework.manager

import com.ralralix.framework.exception.BadTimeException
import org.joda.time.Instant
import rx.Observable
import rx.functions.Func1

internal object CheckTokenAgeFunc : Func1<Long, Observable<Boolean>> {
    override fun call(timestamp: Long?): Observable<Boolean> {
        val now = Instant.now()
        // A null timestamp throws. Exactly 300000 ms already fails, and a future timestamp is
        // measured by the size of its negative age.
        val timeDiff = now.minus(timestamp!!)
        // 5 minutes
        if (Math.abs(timeDiff.millis) >= 300000L) {
            throw BadTimeException(timestamp)
        }
        return Observable.just(true)
    }
}
