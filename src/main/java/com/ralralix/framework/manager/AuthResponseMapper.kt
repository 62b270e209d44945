package com.ralralix.framework.manager

import com.ralralix.framework.exception.EmptyAuthenticationResponseException
import com.ralralix.framework.model.user.json.AuthJson
import com.ralralix.framework.preferences.AppPrefs
import com.ralralix.framework.AppState
import rx.functions.Func1
import rx.Observable

/**
 * Mapper used to update authentication objects
 * Here we check and save user token and toolbar key
 *
 */
internal object AuthResponseMapper : Func1<AuthJson, Observable<String>> {
    override fun call(it: AuthJson): Observable<String> {
        val token = it.token
        val toolbarKey = it.toolbarKey
        // Both fields are required. If either is missing, this throws before anything is saved, so
        // a token is never stored without a toolbar key.
        if (token == null || toolbarKey == null)
            throw EmptyAuthenticationResponseException()

        // The token is saved first; ToolbarKeySaver is chained after it to store the key.
        return AppPrefs.saveToken(AppState.context, token)
            .flatMap(ToolbarKeySaver(toolbarKey))
    }
}
