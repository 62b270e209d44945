/*
 * Emits the registration id stored in AppPrefs, unchanged, then completes; the value is read again
 * on each subscription.
 */
package com.ralralix.framework.preferences

import android.content.Context
import rx.Observable
import rx.Subscriber

class ReadSessionId(private val context: Context) : Observable.OnSubscribe<String>
{
    override fun call(subscriber: Subscriber<in String>)
    {
        val sessionId = AppPrefs.getRegistrationId(context)
        subscriber.onNext(sessionId)
        subscriber.onCompleted()
    }
}
