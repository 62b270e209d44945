/*
 * Emits the has-to-register-FCM flag read from AppPrefs and completes; ClearAllFlags is what sets
 * this same flag to false.
 */
package com.ralralix.framework.preferences

import android.content.Context
import rx.Observable
import rx.Subscriber

class ReadLoggedInFlag(private val context: Context) : Observable.OnSubscribe<Boolean>
{
    override fun call(subscriber: Subscriber<in Boolean>)
    {
        val isRegister = AppPrefs.getHasToRegisterFCM(context)
        subscriber.onNext(isRegister)
        subscriber.onCompleted()
    }
}
