/*
 * Emits whatever AppPrefs returns as the merchant backup, then completes; nothing is written or
 * transformed here.
 */
package com.ralralix.framework.preferences

import android.content.Context

class ReadDeviceId(private val context: Context) : rx.Observable.OnSubscribe<String>
{
    override fun call(subscriber: rx.Subscriber<in String>)
    {
        val deviceId = AppPrefs.getMerchantBackup(context)
        subscriber.onNext(deviceId)
        subscriber.onCompleted()
    }
}
