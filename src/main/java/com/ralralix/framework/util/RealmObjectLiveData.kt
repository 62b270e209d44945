package com.ralralix.framework.util

import androidx.lifecycle.MutableLiveData
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmResults

/**
 * Basic concrete implementation of [r] for use with
 * [S] type data
 *
 * @param T the type of Realm data held by this instance
 */
class RealmObjectLiveData<T : RealmModel>(
    private val results: RealmResults<T>,
    val converter: Realm?
) : MutableLiveData<T>() {

    /**
     * Held in a field so that d and e pass the same instance to results.
     */
    private val listener = RealmSingleChangeListener(this)

    /**
     * Register the data changes listener
     */
    override fun onActive() {
        results.addChangeListener(listener)
    }

    /**
     * Remove data changes listener
     */
    override fun onInactive() {
        results.removeChangeListener(listener)
    }
}
