/*
 * Emits the toolbar key unchanged; a null key throws NullPointerException("No toolbarKey")
 * instead.
 */
package com.ralralix.framework.manager

import rx.Observable
import rx.functions.Func1

internal object ToolbarKeyEmitter : Func1<String?, Observable<String>> {

    override fun call(key: String?): Observable<String> {
        return Observable.just(key ?: throw NullPointerException("No toolbarKey"))
    }

}
