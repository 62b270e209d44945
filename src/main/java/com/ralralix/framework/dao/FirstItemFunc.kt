package com.ralralix.framework.dao

import rx.functions.Func1

/**
 * A mapping function extracting a first element from the list. If the list is empty, returns null
 */
class FirstItemFunc<T> : Func1<List<T>, T?> {

    override fun call(items: List<T>): T? {
        // The elements are nullable, so null can also mean the first element is null.
        return if (items.isEmpty()) null else items[0]
    }

    companion object {

        /**
         * One shared stateless instance, exposed as a static field for Java callers.
         */
        @JvmField
        val instance = FirstItemFunc<io.realm.RealmObject?>()
    }
}
