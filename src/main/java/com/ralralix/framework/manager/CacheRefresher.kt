package com.ralralix.framework.manager

import com.ralralix.framework.preferences.AppPrefs
import com.ralralix.framework.AppState
import rx.Observable
import rx.functions.Func1

internal object CacheRefresher : Func1<Boolean?, Observable<Boolean>> {

    /**
     * The incoming value, even null, is ignored; the token is registered, so the flag that asks
     * for its registration is cleared.
     */
    override fun call(t: Boolean?) = AppPrefs.clearAllFlags(AppState.context)

}
