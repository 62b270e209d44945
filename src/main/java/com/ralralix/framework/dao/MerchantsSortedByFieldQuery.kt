/*
 * Runs QueryFactory's opelightMerchantsSorted with the given field name and Sort direction, then
 * emits the results as detached copies. The Realm is closed in finally, so it is released whether
 * the query succeeds or throws.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.merchant.dao.Merchant
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import rx.Observable
import rx.functions.Func1

internal class MerchantsSortedByFieldQuery(
  val fieldName: String,
  val sort: Sort
) : Func1<Realm, Observable<List<Merchant>>> {

  override fun call(realm: Realm): Observable<List<Merchant>>? {
    val list = try {
      val retrieved: RealmResults<Merchant>? =
        QueryFactory.opelightMerchantsSorted(fieldName, sort).invoke(realm).findAll()
      realm.copyFromRealm(retrieved)
    } finally {
      realm.close()
    }
    return list?.let { Observable.just<List<Merchant>>(it) }
      ?: Observable.error(Throwable(List::class.toString()))
  }
}
