/*
 * Pushes each change to the Realm results into the owning RealmListLiveData.
 */
package com.ralralix.framework.util

import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmResults

/**
 * Change listener used for [RealmListLiveData]
 *
 */
internal class ResultsChangeListener<T : RealmModel>(private val owner: RealmListLiveData<T>) :
    RealmChangeListener<RealmResults<T>> {
    override fun onChange(results: RealmResults<T>) {
        // With a converter, the results are copied out of Realm; without one, the live results are
        // set as they are.
        val data = owner.converter?.copyFromRealm(results) ?: results
        owner.setValue(data)
    }
}
