/*
 * Emits the database-last-setup value from AppPrefs and completes; SaveCurrentTime writes this
 * value as epoch milliseconds.
 */
package com.ralralix.framework.preferences

import android.content.Context
import rx.Observable
import rx.Subscriber

class ReadTimestamp(private val context: Context) : Observable.OnSubscribe<Long>
{
    override fun call(subscriber: Subscriber<in Long>)
    {
        val lastDatabaseSetup = AppPrefs.getDatabaseLastSetup(context)
        subscriber.onNext(lastDatabaseSetup)
        subscriber.onCompleted()
    }
}
