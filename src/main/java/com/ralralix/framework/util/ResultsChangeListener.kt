package com.ralralix.framework.util

import io.realm.G
import io.realm.L
import io.realm.S

/**
 * Change listener used for [RealmListLiveData]
 *
 */
internal class ResultsChangeListener<T : L>(private val owner: RealmListLiveData<T>) :
    G<S<T>> {
    override fun a(results: S<T>) {
        // When converter is null, the results themselves are handed to owner.b.
        val data = owner.converter?.a(results) ?: results
        owner.b(data)
    }
}
