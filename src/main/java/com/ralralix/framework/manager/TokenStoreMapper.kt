package com.ralralix.framework.manager

import com.ralralix.framework.AppState
import com.ralralix.framework.model.token.Token
import com.ralralix.framework.preferences.AppPrefs
import rx.Observable
import rx.functions.Func1

internal object TokenStoreMapper : Func1<Token, Observable<Token>> {

    override fun call(token: Token): Observable<Token> {
        // Saves with the application context. The emitted token comes from AppPrefs.saveToken.
        return AppPrefs.saveToken(AppState.Framework.getAppContext(), token)
    }
}
