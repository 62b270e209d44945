package com.ralralix.framework.dao

import io.realm.Realm
import kotlin.jvm.internal.Ref

/**
 * Upserts the featured list held by ReplaceFeaturedListTask and records that list, not the managed
 * copies, as the result.
 */
class SaveReviewsTransaction(private val resultRef: Ref.ObjectRef<Any?>, private val owner: ReplaceFeaturedListTask) : Realm.Transaction {

    override fun execute(realm: Realm) {
        resultRef.element = this.let {
            realm.copyToRealmOrUpdate(owner.featuredList)
            (owner.featuredList)
        }
    }
}
