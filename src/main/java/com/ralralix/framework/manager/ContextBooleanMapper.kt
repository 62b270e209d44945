package com.ralralix.framework.manager

import com.ralralix.framework.AppState
import com.ralralix.framework.preferences.AppPrefs
import rx.Observable
import rx.functions.Func1

internal object ContextBooleanMapper : Func1<Boolean, Observable<Boolean>> {
    /**
     * The incoming flag is ignored. Clears the stored session (token, toolbar key, login) and emits true.
     */
    @Suppress("UNCHECKED_CAST")
    override fun call(response: Boolean): Observable<Boolean> {
        return AppPrefs.clearSessionData(AppState.Framework.getAppContext()) as Observable<Boolean>
    }
}
