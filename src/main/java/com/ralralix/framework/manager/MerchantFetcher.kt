/*
 * Emits true at once when merchants are cached; otherwise it fetches all merchants from
 * MerchantClient, saves them through MerchantStorer and emits true.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.network.client.MerchantClient
import rx.Observable
import rx.functions.Func1

internal object MerchantFetcher : Func1<Boolean, Observable<Boolean>> {

    override fun call(hasCache: Boolean): Observable<Boolean> = if (hasCache) Observable.just(true) else
            MerchantClient.getAllMerchants().flatMap(MerchantStorer).flatMap(AlwaysTrueFilter)

}
