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
        // data is the first result when converter is null, and null when the converted collection is empty.
        val converter = owner.converter
        val data = if (converter != null) converter.copyFromRealm(results)?.firstOrNull() else results.firstOrNull()
        owner.setValue(data)
    }
}
