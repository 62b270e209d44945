package com.ralralix.framework.dao

import com.ralralix.framework.model.user.dao.User
import io.realm.Realm
import kotlin.jvm.internal.Ref
import org.joda.time.Instant

/**
 * A transaction replacing user's wishes
 */
class ReplaceWishesTransaction(val resultRef: Ref.ObjectRef<User?>,
                               val owner: WishesUpdateFunc) : Realm.Transaction {

    /**
     * Executes a database transaction to replace a current wishes list with the
     * owner's list.
     */
    override fun execute(realm: Realm) {
        val user = realm.where(User::class.java).findFirst()
        var savedUser: User? = null
        // With no stored User nothing is changed and the result stays null, so WishesUpdateFunc
        // throws.
        if (user != null) {
            val rootObject = user as User
            val instant = Instant.now()
            // The timestamp is stored as an ISO-8601 string.
            rootObject.setLastUpdatedAt(instant.toString())


            // Clearing first makes the stored list equal the owner's wishes instead of appending;
            // a null list is left unchanged.
            rootObject.getWishes()?.clear()
            rootObject.getWishes()?.addAll(owner.wishes)

            savedUser = realm.copyFromRealm(rootObject)
        }
        resultRef.element = savedUser


    }
}
