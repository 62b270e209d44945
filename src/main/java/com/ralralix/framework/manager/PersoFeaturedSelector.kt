package com.ralralix.framework.manager

import com.ralralix.framework.model.featured.dao.FeaturedObject
import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

internal class PersoFeaturedSelector(private val position: Int) : Func1<User?, Observable<List<FeaturedObject>>> {
    override fun call(user: User?): Observable<List<FeaturedObject>> {
        // Only a user whose civility has isPerso true gets the logged selection; a null user or
        // civility gets the unlogged one.
        return if (user?.getCivility()?.isPerso() == true) {
            FeaturedObjectManager.getLoggedHomeFeatured(position)
        } else {
            FeaturedObjectManager.getUnloggedHomeFeatured(position)
        }
    }
}
