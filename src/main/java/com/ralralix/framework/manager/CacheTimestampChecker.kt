package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.User
import org.joda.time.Instant
import rx.Observable
import rx.functions.Func1

internal class CacheTimestampChecker internal constructor(private val lastUpdatedAt: String, private val user: User) : Func1<String, Observable<User>> {

    override fun call(changed: String): Observable<User> {
        // Only a change time strictly later than lastUpdatedAt unlinks the tokens, and then no
        // user is emitted; an equal or earlier time keeps the cached user. Both strings must parse as instants, or
        // Instant.parse throws.
        return if (Instant.parse(changed).millis > Instant.parse(lastUpdatedAt).millis) {
            UserManager.unlinkUserTokens().flatMap { Observable.empty<User>() }
        } else Observable.just(user)

    }

}
