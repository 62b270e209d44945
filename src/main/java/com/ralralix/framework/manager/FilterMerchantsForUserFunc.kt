package com.ralralix.framework.manager

import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

internal class FilterMerchantsForUserFunc(private val user: User?) : Func1<List<Merchant>, Observable<List<Merchant>>> {
    override fun call(t: List<Merchant>): Observable<List<Merchant>> {
        // A null user or civility counts as not personal, so the list passes through unfiltered.
        return if (user?.getCivility()?.isPerso() == true) {
            // The favourites stay the user's own: completing them with the search selection (as the
            // suggestions are) listed other merchants as favourites, and a delete saved those.
            Observable.just(t)
        } else {
            Observable.just(t)
        }
    }
}
