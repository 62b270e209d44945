package com.ralralix.framework.util

import androidx.lifecycle.r
import io.realm.D
import io.realm.L
import io.realm.S

/**
 * Basic concrete implementation of [r] for use with
 * [S] type data
 *
 * @param T the type of Realm data held by this instance
 */
class RealmObjectLiveData<T : L>(
    private val results: S<T>,
    val converter: D?
) : r<T>() {

    /**
     * Held in a field so that d and e pass the same instance to results.
     */
    private val listener = RealmSingleChangeListener(this)

    /**
     * Register the data changes listener
     */
    override fun d() {
        results.a(listener)
    }

    /**
     * Remove data changes listener
     */
    override fun e() {
        results.b(listener)
    }
}
