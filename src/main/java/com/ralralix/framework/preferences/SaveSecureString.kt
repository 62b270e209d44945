/*
 * Writes the given value to the user-login preference only in encrypted form, yet emits the plain
 * value rather than the ciphertext; ReadDecryptedString reverses the encryption when reading.
 */
package com.ralralix.framework.preferences

import android.content.Context
import com.ralralix.framework.signing.CryptoUtils
import rx.Observable
import rx.Subscriber

class SaveSecureString(private val context: Context, private val value: String) : Observable.OnSubscribe<String>
{
    /**
     * Encrypts the value and stores it as the user login.
     */
    override fun call(subscriber: Subscriber<in String>)
    {
        val encryptedValue = CryptoUtils.encryptWithDefaultKey(value)
        AppPrefs.setUserLogin(context, encryptedValue)

        subscriber.onNext(value)
        subscriber.onCompleted()
    }
}
