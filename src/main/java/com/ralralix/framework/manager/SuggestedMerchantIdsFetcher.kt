package com.ralralix.framework.manager

import rx.Observable
import rx.functions.Func1

internal object SuggestedMerchantIdsFetcher : Func1<List<Int>, Observable<List<Int>>> {
    override fun call(suggestedMerchantsIds: List<Int>): Observable<List<Int>> {
        // Fewer than 12 suggestions: complete them from the predefined search selection
        return if (suggestedMerchantsIds.size >= 12)
            // Twelve or more ids pass through unchanged; with 11 ids, addPredefinedSelectionIds is
            // called instead.
            Observable.just(suggestedMerchantsIds)
        else
            UserManager.addPredefinedSelectionIds(suggestedMerchantsIds)
    }
}
