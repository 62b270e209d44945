package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.User
import com.ralralix.framework.network.client.UserClient
import rx.Observable
import rx.functions.Func1

internal object UserCacheChecker : Func1<User?, Observable<User>> {

    override fun call(user: User?): Observable<User> {
        // A missing user or a missing lastUpdatedAt unlinks the tokens and emits no user (null).
        // Otherwise the server's cache-changed time decides, through CacheTimestampChecker.
        if (user != null) {
            val lastUpdatedAt = user.getLastUpdatedAt()
            if (lastUpdatedAt != null) {
                return UserClient.cacheChanged().flatMap(CacheTimestampChecker(lastUpdatedAt, user))
            }
        }
        return UserManager.unlinkUserTokens().map<User> { null }
    }

}
