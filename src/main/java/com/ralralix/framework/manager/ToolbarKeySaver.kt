package com.ralralix.framework.manager

import com.ralralix.framework.model.token.Token
import com.ralralix.framework.preferences.AppPrefs
import com.ralralix.framework.AppState
import rx.functions.Func1
import rx.Observable

/**
 * Mapper that save the toolbar key to our local store
 *
 * @param toolbarKey user toolbar key
 */
internal class ToolbarKeySaver(private val toolbarKey: String) :
    Func1<Token, Observable<String>> {
    override fun call(token: Token): Observable<String> {
        // The incoming token is not used; the key comes from the constructor.
        return AppPrefs.saveSecureValue(AppState.context, toolbarKey)
    }
}
