package com.ralralix.framework.dao

import rx.functions.Func1

/**
 * Behaves like FirstItemFunc: an empty list maps to null, otherwise the first element.
 */
class FirstRealmObjectFunc() : Func1<List<io.realm.N?>, io.realm.N?> {

    override fun call(items: List<io.realm.N?>): io.realm.N? {
        return if (items.isEmpty()) null else items[0]
    }

    companion object {

        @JvmField
        val instance = FirstRealmObjectFunc()
    }
}
