package com.ralralix.framework.manager

import com.ralralix.framework.AppState
import com.ralralix.framework.preferences.AppPrefs
import rx.Observable
import rx.functions.Func1

internal object ContextBooleanMapper : Func1<Boolean, Observable<Boolean>> {
    /**
     * The incoming flag is ignored. Emits the batch activation value from AppPrefs.
     */
    override fun call(response: Boolean): Observable<Boolean> {
        return Observable.just(AppPrefs.getBatchActivation(AppState.Framework.getAppContext()) == true)
    }
}
