/*
 * Emits every merchant that QueryFactory's merchantById query returns for merchantId, as a
 * detached list.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.merchant.dao.Merchant
import io.realm.Realm
import rx.Observable
import rx.functions.Func1

internal class MerchantByIdQuery(val merchantId: Int) : Func1<Realm, Observable<List<Merchant>>> {

  override fun call(realm: Realm): Observable<List<Merchant>>? {
    val retrieved = QueryFactory
                    .merchantById(merchantId)
                    .invoke(realm)
                    .findAll()
    // Copies are made before close because copyFromRealm results stay readable after the Realm
    // closes, while the RealmResults do not.
    val list = realm.copyFromRealm(retrieved)
    realm.close()
    return list?.let { Observable.just<List<Merchant>>(it) }
      ?: Observable.error(Throwable(List::class.toString()))
  }

}
