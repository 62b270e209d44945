package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

internal class FilterMerchantsForUserFunc(private val user: User?) : Func1<List<Merchant>, Observable<List<Merchant>>> {
    override fun call(t: List<Merchant>): Observable<List<Merchant>> {
        // A null user or civility counts as not personal, so the list passes through unfiltered.
        return if (user?.getCivility()?.isPerso() == true) {
            UserManager.addPredefinedSelectionIds(t.mapNotNull { it.id }).flatMap(MerchantsByIdsLoader)
        } else {
            Observable.just(t)
        }
    }
}
