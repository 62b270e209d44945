package com.ralralix.framework.util

import io.realm.G
import io.realm.L
import io.realm.S

/**
 * Change listener used for [RealmObjectLiveData]
 *
 */
internal class RealmSingleChangeListener<T : L>(private val owner: RealmObjectLiveData<T>) : G<S<T>> {
    override fun a(results: S<T>) {
        // data is null when converter is null or when the converted collection is empty.
        val data = owner.converter?.a(results)?.firstOrNull()
        owner.b(data)
    }
}
