package com.ralralix.framework.manager

import com.ralralix.framework.dao.UserDao
import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.model.user.json.UserFavoriteJson
import rx.Observable
import rx.functions.Func1

/**
 * The favourites the server returns replace the stored user's and the current user's, then the
 * favourite merchants are emitted; with refresh, the user is fetched again before they are read.
 */
internal class FavoriteMerchantsFetcher(private val refresh: Boolean) : Func1<UserFavoriteJson, Observable<List<Merchant>>> {

    override fun call(userFavorite: UserFavoriteJson): Observable<List<Merchant>> {
        return UserDao.getUsersByMerchantIds(userFavorite.merchantIds ?: emptyList())
                .flatMap(UserCacheWriter)
                .flatMap { UserManager.getFavoriteMerchants(refresh) }
    }

}
