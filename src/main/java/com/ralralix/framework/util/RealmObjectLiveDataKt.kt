package com.ralralix.framework.util

import androidx.lifecycle.MutableLiveData
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmResults

/**
 * Returns a [RealmObjectLiveData] wrapping this [S].
 */
fun <T : RealmModel> RealmResults<T>.toObjectLiveData(converter: Realm?): MutableLiveData<T> =
    RealmObjectLiveData(this, converter)
