/*
 * Looks up merchants with QueryFactory's merchantsByIds for the given id array and emits detached
 * copies. The Realm is closed in finally, so it is released even when the query throws.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.merchant.dao.Merchant
import io.realm.Realm
import io.realm.RealmResults
import rx.Observable
import rx.functions.Func1

internal class MerchantsByIdArrayQuery(val ids: Array<Int>) : Func1<Realm, Observable<List<Merchant>>> {

  override fun call(realm: Realm): Observable<List<Merchant>>? {
    val list = try {
      val retrieved: RealmResults<Merchant>? = QueryFactory.merchantsByIds(ids).invoke(realm).findAll()
      realm.copyFromRealm(retrieved)
    } finally {
      realm.close()
    }
    return list?.let { Observable.just<List<Merchant>>(it) }
      ?: Observable.error(Throwable(List::class.toString()))
  }
}
