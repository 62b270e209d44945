/*
 * Emits every stored Merchant as a detached list, with no filter or sort. The Realm is closed in
 * finally after the copy.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.merchant.dao.Merchant
import io.realm.Realm
import rx.Observable
import rx.functions.Func1

internal class MerchantsFindAllFunc: Func1<Realm, Observable<List<Merchant>>> {

  override fun call(realm: Realm): Observable<List<Merchant>>? {
    val list = try {
      realm.copyFromRealm(realm.where(Merchant::class.java).findAll())
    } finally {
      realm.close()
    }
    return list?.let { Observable.just<List<Merchant>>(it) }
      ?: Observable.error(Throwable(List::class.toString()))
  }
}
