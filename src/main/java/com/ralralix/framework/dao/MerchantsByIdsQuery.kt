/*
 * Emits the merchants that QueryFactory's merchantsByIds returns for ids, copied out of Realm as a
 * plain list.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.merchant.dao.Merchant
import io.realm.Realm
import rx.Observable
import rx.functions.Func1

internal class MerchantsByIdsQuery(val ids: Array<Int>) : Func1<Realm, Observable<List<Merchant>>> {

  override fun call(realm: Realm): Observable<List<Merchant>>? {
    val retrieved = QueryFactory
                    .merchantsByIds(ids)
                    .invoke(realm)
                    .findAll()
    // The Realm is closed only after copying, since the copies outlive the Realm and the
    // RealmResults do not.
    val list = realm.copyFromRealm(retrieved)
    realm.close()
    return list?.let { Observable.just<List<Merchant>>(it) }
      ?: Observable.error(Throwable(List::class.toString()))
  }

}
