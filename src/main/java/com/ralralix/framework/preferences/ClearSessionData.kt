/*
 * Sets the stored user token, toolbar key and user login to null through AppPrefs, then emits true
 * and completes, so later reads of them find nothing.
 */
package com.ralralix.framework.preferences

import android.content.Context
import rx.Observable
import rx.Subscriber

class ClearSessionData(private val context: Context) : Observable.OnSubscribe<Boolean>
{
    override fun call(subscriber: Subscriber<in Boolean>)
    {
        AppPrefs.setUserToken(context, null)
        AppPrefs.setToolbarKey(context, null)
        AppPrefs.setUserLogin(context, null)

        subscriber.onNext(true)
        subscriber.onCompleted()
    }
}
