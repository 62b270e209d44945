/*
 * Runs within FavoritesUpdateFunc's write transaction. It stamps the first stored User with the
 * current time, replaces that user's favorites with the owner's list, and passes back a copy
 * through the shared reference.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.user.dao.User
import io.realm.Realm
import kotlin.jvm.internal.Ref
import org.joda.time.Instant

/**
 * A transaction replacing Favorites
 */
class ReplaceFavoritesTransaction(val resultRef: Ref.ObjectRef<User?>,
                                  val owner: FavoritesUpdateFunc) : Realm.Transaction {

    /**
     * Executes a database transaction to replace a current Favorite list with the
     * owner's list.
     */
    override fun execute(realm: Realm) {
        val user = realm.where(User::class.java).findFirst()
        var savedUser: User? = null
        if (user != null) {
            val rootObject = user as User
            val instant = Instant.now()
            rootObject.setLastUpdatedAt(instant.toString())


            // If getFavorites returns null, both calls are skipped and only the timestamp changes.
            rootObject.getFavorites()?.clear()
            rootObject.getFavorites()?.addAll(owner.favorites)

            // The copy stays readable after the caller closes the Realm.
            savedUser = realm.copyFromRealm(rootObject)
        }
        resultRef.element = savedUser


    }
}
