/*
 * Ignores its input and emits FeaturedDao.isSectionAvailable for the AppInternalHomeForYouLogged
 * space, so a chain can branch on whether that section is available.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.FeaturedDao
import com.ralralix.framework.model.featured.enumeration.FeaturedObjectSpace
import rx.Observable
import rx.functions.Func1

internal object LoadHomeForYouFeaturedFunc : Func1<Boolean, Observable<Boolean>> {
    override fun call(t: Boolean?): Observable<Boolean> {
        return FeaturedDao.isSectionAvailable(FeaturedObjectSpace.AppInternalHomeForYouLogged.space)
    }
}
