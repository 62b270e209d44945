package com.ralralix.framework.manager

import com.ralralix.framework.AppState
import com.ralralix.framework.model.token.Token
import com.ralralix.framework.preferences.AppPrefs
import rx.Observable
import rx.functions.Func1

internal object TokenStoreMapper : Func1<Token, Observable<Token>> {

    override fun call(token: Token): Observable<Token> {
        // Kept as the visitor token, with the application context. The emitted token comes from
        // AppPrefs.saveTokenValue.
        return AppPrefs.saveTokenValue(AppState.Framework.getAppContext(), token)
    }
}
