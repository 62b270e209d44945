/*
 * Maps a list to its first element, or to null when the list is empty. instance is one shared
 * singleton.
 */
package com.ralralix.framework.dao

import rx.functions.Func1

class FirstRealmObjectFunc<T>() : Func1<List<T>, T?> {

    override fun call(items: List<T>): T? {
        return if (items.isEmpty()) null else items[0]
    }

    companion object {

        @JvmField
        val instance = FirstRealmObjectFunc<io.realm.RealmObject?>()
    }
}
