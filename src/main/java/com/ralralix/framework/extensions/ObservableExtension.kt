package com.ralralix.framework.extensions

import rx.Observable

/**
 * Emits [value] once, then completes.
 */
fun toObservable(value: Boolean): Observable<Boolean> = Observable.just(value)
