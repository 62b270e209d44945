/*
 * Loads the merchants picked by QueryFactory's merchantsUpdatedRecently query and emits them as
 * one detached list. The copy happens inside the try, so the Realm is closed only after the
 * results have been copied out.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.merchant.dao.Merchant
import io.realm.Realm
import rx.Observable
import rx.functions.Func1

internal class AllMerchantsQuery: Func1<Realm, Observable<List<Merchant>>> {

  override fun call(realm: Realm): Observable<List<Merchant>>? {
    val list = try {
      realm.copyFromRealm(QueryFactory.merchantsUpdatedRecently().invoke(realm)
                                           .findAll())
    } finally {
      realm.close()
    }
    return list?.let { Observable.just<List<Merchant>>(it) }
      ?: Observable.error(Throwable(List::class.toString()))
  }
}
