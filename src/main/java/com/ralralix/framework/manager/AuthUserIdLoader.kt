package com.ralralix.framework.manager

import com.ralralix.framework.AppState
import com.ralralix.framework.preferences.AppPrefs
import rx.Observable
import rx.functions.Func1

/**
 * The toolbar key is the user id the preferences keep: it is read back, decrypted, from where it
 * was just persisted, and emitted instead of the incoming value.
 */
internal object AuthUserIdLoader : Func1<String, Observable<String>> {

    override fun call(toolbarKey: String): Observable<String> {
        return AppPrefs.readDecryptedUserId(AppState.context)
    }

}
