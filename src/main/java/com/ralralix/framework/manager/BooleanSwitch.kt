/*
 * Maps a corruption flag to a database check: true emits false at once, while false or null runs
 * DatabaseStatus.checkDatabaseInstance().
 */
package com.ralralix.framework.manager

import rx.Observable
import rx.functions.Func1

class BooleanSwitch : Func1<Boolean, Observable<Boolean>> {
    override fun call(dbCorrupted: Boolean?): Observable<Boolean> {
        when (dbCorrupted) {
            true -> return Observable.just(false)
            else -> return DatabaseStatus.checkDatabaseInstance()
        }
    }

    companion object {
        val instance = BooleanSwitch()
    }
}
