package com.ralralix.framework.util

import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmResults

/**
 * Change listener used for [RealmObjectLiveData]
 *
 */
internal class RealmSingleChangeListener<T : RealmModel>(private val owner: RealmObjectLiveData<T>) : RealmChangeListener<RealmResults<T>> {
    override fun onChange(results: RealmResults<T>) {
        // data is null when converter is null or when the converted collection is empty.
        val data = owner.converter?.copyFromRealm(results)?.firstOrNull()
        owner.setValue(data)
    }
}
