/*
 * Emits the suggested merchant ids from MerchantManager only when isLogged is true, while false or
 * null yields an empty list.
 */
package com.ralralix.framework.manager

import rx.Observable
import rx.functions.Func1

internal object SuggestedMerchantIdsProvider : Func1<Boolean?, Observable<List<Int>>> {
    override fun call(isLogged: Boolean?): Observable<List<Int>> {
        return if (isLogged == true)
            MerchantManager.suggestedMerchants
        else
            Observable.just<List<Int>>(ArrayList())
    }
}
