package com.ralralix.framework.livedata

import androidx.lifecycle.LiveData
import com.ralralix.framework.util.toLiveData
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmResults

/** LiveData of a Realm query's results: updated while observed, copied out through [realm]. */
fun <T : RealmModel> toLiveData(results: RealmResults<T>, realm: Realm?): LiveData<List<T>> = results.toLiveData(realm)
