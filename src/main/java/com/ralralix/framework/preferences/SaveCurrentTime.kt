/*
 * Stores the current time as Joda epoch milliseconds in the database-last-setup preference and
 * emits that same number, which ReadTimestamp returns on later reads.
 */
package com.ralralix.framework.preferences

import android.content.Context
import org.joda.time.Instant
import rx.Observable
import rx.Subscriber

class SaveCurrentTime(private val context: Context) : Observable.OnSubscribe<Long>
{
    override fun call(subscriber: Subscriber<in Long>)
    {
        val now = Instant.now()
        val millis = now.millis

        AppPrefs.setDatabaseLastSetup(context, millis)

        subscriber.onNext(millis)
        subscriber.onCompleted()
    }
}
