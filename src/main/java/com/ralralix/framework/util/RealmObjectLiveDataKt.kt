package com.ralralix.framework.util

import androidx.lifecycle.r
import io.realm.D
import io.realm.L
import io.realm.S

/**
 * Returns a [RealmObjectLiveData] wrapping this [S].
 */
fun <T : L> S<T>.toObjectLiveData(converter: D?): r<T> =
    RealmObjectLiveData(this, converter)
