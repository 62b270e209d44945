package com.ralralix.framework.dao

import com.ralralix.framework.AppState
import com.ralralix.framework.model.umc.dao.Umc
import rx.Observable

/**
 * Provides access methods used for interacting with the database when using UMC records.
 */
class UmcDao {
    /**
     * Each call gets its own Realm through waitForInstance. The flatMapped function closes it
     * after a successful run.
     */
    companion object {

        fun saveUmcs(umcs: List<Umc>): Observable<List<Umc>> {
            // The <Any, Any> type arguments satisfy the class declaration, but call never uses
            // them.
            return waitForInstance(AppState.getRealmConfiguration()).flatMap(SaveUmcListFunc(umcs))
        }

        /**
         * Fetches all UMCs from the database. Note that the UMCs are not sorted in any way.
         */
        fun getAllUmcs() : Observable<List<Umc>> {
            return waitForInstance(AppState.getRealmConfiguration()).flatMap(GetAllUmcFunc())
        }

        /**
         * Deletes all UMCs from the database.
         *
         * @return an observable with an error or a successful indicator
         */
        fun deleteAllUmcs(): Observable<Boolean> {
            return waitForInstance(AppState.getRealmConfiguration()).flatMap(DeleteAllUmcFunc())
        }
    }
}
