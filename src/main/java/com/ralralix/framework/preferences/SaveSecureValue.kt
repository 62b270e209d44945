/*
 * Writes the given value to the toolbar-key preference only in encrypted form, yet emits the plain
 * value; ReadDecryptedUserId decrypts it on read and ClearSessionData nulls it.
 */
package com.ralralix.framework.preferences

import android.content.Context
import com.ralralix.framework.signing.CryptoUtils
import rx.Observable
import rx.Subscriber

class SaveSecureValue(private val context: Context, private val value: String) : Observable.OnSubscribe<String>
{
    /**
     * Encrypts the value and stores it as the toolbar key.
     */
    override fun call(subscriber: Subscriber<in String>)
    {
        val encryptedValue = CryptoUtils.encryptWithDefaultKey(value)
        AppPrefs.setToolbarKey(context, encryptedValue)

        subscriber.onNext(value)
        subscriber.onCompleted()
    }
}
