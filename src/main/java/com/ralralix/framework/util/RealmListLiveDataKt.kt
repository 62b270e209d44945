package com.ralralix.framework.util

import androidx.lifecycle.MutableLiveData
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmResults

/**
 * Returns a [RealmListLiveData] wrapping this [S].
 */
fun <T : RealmModel> RealmResults<T>.toLiveData(converter: Realm?): MutableLiveData<List<T>> =
    RealmListLiveData(this, converter)
