/*
 * Sets the has-to-register-FCM preference to false through AppPrefs, then emits true once and
 * completes, which signals that the write has finished.
 */
package com.ralralix.framework.preferences

import android.content.Context
import rx.Observable
import rx.Subscriber

class ClearAllFlags(private val context: Context) : Observable.OnSubscribe<Boolean>
{
    override fun call(subscriber: Subscriber<in Boolean>)
    {
        AppPrefs.setHasToRegisterFCM(context, false)

        subscriber.onNext(true)
        subscriber.onCompleted()
    }
}
