package com.ralralix.framework.util

import androidx.lifecycle.r
import io.realm.D
import io.realm.L
import io.realm.S

/**
 * Returns a [RealmListLiveData] wrapping this [S].
 */
fun <T : L> S<T>.toLiveData(converter: D?): r<List<T>> =
    RealmListLiveData(this, converter)
