package com.ralralix.framework.dao

import rx.functions.Func1

/**
 * Behaves like FirstItemFunc: an empty list maps to null, otherwise the first element.
 */
class FirstRealmObjectFunc() : Func1<List<io.realm.RealmObject?>, io.realm.RealmObject?> {

    override fun call(items: List<io.realm.RealmObject?>): io.realm.RealmObject? {
        return if (items.isEmpty()) null else items[0]
    }

    companion object {

        @JvmField
        val instance = FirstRealmObjectFunc()
    }
}
