/*
 * Emits the given key when it is present; a null key falls back to the toolbar key stored in
 * preferences.
 */
package com.ralralix.framework.manager

import rx.Observable
import rx.functions.Func1

internal object StringOrDefault : Func1<String?, Observable<String>> {

    override fun call(internalKey: String?): Observable<String> {
        return internalKey?.run { Observable.just(this) } ?: TokenManager.getToolbarKeyFromPreferences()
    }
}
