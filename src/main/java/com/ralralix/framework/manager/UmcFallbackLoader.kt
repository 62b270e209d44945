/*
 * Keeps a non-empty umc list; when the list is empty, it fetches umcs through
 * UserClient.getUserUmc and passes them on to UmcCacher.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.umc.dao.Umc
import com.ralralix.framework.network.client.UserClient
import rx.Observable
import rx.functions.Func1

internal object UmcFallbackLoader : Func1<List<Umc>, Observable<List<Umc>>> {
    override fun call(umcs: List<Umc>): Observable<List<Umc>> {
        return if (umcs.isEmpty()) UserClient.getUserUmc().flatMap(UmcCacher) else Observable.just(umcs)
    }
}
