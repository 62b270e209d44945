package com.ralralix.framework.preferences

import android.content.Context
import com.ralralix.framework.model.merchant.extension.toJson
import rx.Observable
import rx.Subscriber

class SaveMerchantList<T>(private val context: Context, private val merchants: List<*>) : Observable.OnSubscribe<String>
{
    override fun call(subscriber: Subscriber<in String>)
    {
        // The list is serialised twice, once for storage and once for the emitted value.
        // ReadDeviceId reads the stored copy.
        AppPrefs.setMerchantBackup(context, merchants.toJson())
        subscriber.onNext(merchants.toJson())
        subscriber.onCompleted()
    }
}
