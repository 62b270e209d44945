package com.ralralix.framework.preferences

import android.content.Context
import com.ralralix.framework.signing.CryptoUtils
import rx.Subscriber

class ReadDecryptedUserId(private val context: Context) : rx.Observable.OnSubscribe<String?>
{
    /**
     * @return Decrypted toolbar key, or the stored value as it is when it can't be decrypted.
     */
    override fun call(subscriber: Subscriber<in String?>)
    {
        val encryptedId = AppPrefs.getToolbarKey(context)
        // Null stays null. When decrypt returns null, the stored text is emitted unchanged rather
        // than dropped.
        val id: String? = encryptedId?.let { CryptoUtils.decryptWithDefaultKey(encryptedId) ?: encryptedId }

        subscriber.onNext(id)
        subscriber.onCompleted()
    }
}
