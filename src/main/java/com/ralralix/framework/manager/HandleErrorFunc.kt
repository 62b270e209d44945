package com.ralralix.framework.manager

import rx.Observable
import rx.functions.Func1

/**
 * Hands the error to [ErrorRecovery.recoverOrRethrow] together with an
 * Observable emitting true, and returns that Observable.
 */
internal object HandleErrorFunc : Func1<Throwable, Observable<out Boolean>> {
    override fun call(throwable: Throwable): Observable<out Boolean> {
        val couldRestart = Observable.just(true)
        // The same Observable is returned, so the stream resumes with true unless recoverOrRethrow
        // throws.
        ErrorRecovery.recoverOrRethrow(throwable, couldRestart)
        return couldRestart
    }
}
