package com.ralralix.framework.preferences

import android.content.Context
import com.ralralix.framework.signing.CryptoUtils
import rx.Subscriber

class ReadDecryptedString(private val context: Context) : rx.Observable.OnSubscribe<String?>
{
    /**
     * @return Decrypted user login, or the stored value as it is when it can't be decrypted.
     */

    override fun call(subscriber: Subscriber<in String?>)
    {
        val encryptedKey = AppPrefs.getUserLogin(context)
        // Null stays null. When decrypt returns null, the stored text is passed on unchanged, so
        // unencrypted values still read.
        val key: String? = encryptedKey?.let { CryptoUtils.decryptWithDefaultKey(encryptedKey) ?: encryptedKey }

        subscriber.onNext(key)
        subscriber.onCompleted()
    }
}
