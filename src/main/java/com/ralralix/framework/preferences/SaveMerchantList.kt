/*
 * Serializes the given merchants to JSON, stores the result as the merchant backup that
 * ReadDeviceId emits, and emits the JSON string.
 */
package com.ralralix.framework.preferences

import android.content.Context
import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.model.merchant.extension.toJson
import com.ralralix.framework.model.merchant.extension.toJson
import rx.Observable
import rx.Subscriber

/**
 * The list is captured at construction, and each subscription serializes it as it is at that
 * moment.
 */
class SaveMerchantList(private val context: Context, private val merchants: List<Merchant>) : Observable.OnSubscribe<String>
{
    override fun call(subscriber: Subscriber<in String>)
    {
        AppPrefs.setMerchantBackup(context, merchants.toJson())
        subscriber.onNext(merchants.toJson())
        subscriber.onCompleted()
    }
}
