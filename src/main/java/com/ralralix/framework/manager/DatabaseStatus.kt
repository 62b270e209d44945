/*
 * Exposes database checks as observables; isDatabaseUpToDate reads the stored timestamp, runs it
 * through DatabaseFreshnessCheck and then through BooleanSwitch.instance.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.checkInstance
import com.ralralix.framework.preferences.AppPrefs
import com.ralralix.framework.AppState
import rx.Observable

class DatabaseStatus {

    companion object {

        fun checkDatabaseInstance(): Observable<Boolean> = checkInstance(AppState.getDatabase())

        fun isDatabaseUpToDate(): Observable<Boolean> = isDatabaseValid().flatMap(BooleanSwitch.instance)

        private fun isDatabaseValid(): Observable<Boolean> = getLastCheckTime().flatMap(DatabaseFreshnessCheck)

        /**
         * A missing timestamp becomes -1, which is older than the two-hour cut-off, so it never
         * passes the freshness test directly.
         */
        fun getLastCheckTime(): Observable<Long> = AppPrefs.readTimestamp(AppState.context).map { it ?: -1L }

        /**
         * Reads the same preference as getLastCheckTime, with the same -1 default.
         */
        fun getLastSyncTime(): Observable<Long> = AppPrefs.readTimestamp(AppState.context).map { it ?: -1L }

    }

}
