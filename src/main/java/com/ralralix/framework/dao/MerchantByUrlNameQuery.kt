/*
 * Emits the merchants returned by QueryFactory's merchantByUrlName query for urlName, as a
 * detached list.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.merchant.dao.Merchant
import io.realm.Realm
import rx.Observable
import rx.functions.Func1

internal class MerchantByUrlNameQuery(val urlName: String) : Func1<Realm, Observable<List<Merchant>>> {

  override fun call(realm: Realm): Observable<List<Merchant>>? {
    val retrieved = QueryFactory
                           .merchantByUrlName(urlName)
                           .invoke(realm)
                           .findAll()
    // The copy is made before realm.close(), because the copies can still be read after the Realm
    // closes and the managed results cannot.
    val list = realm.copyFromRealm(retrieved)
    realm.close()
    return list?.let { Observable.just<List<Merchant>>(it) }
      ?: Observable.error(Throwable(List::class.toString()))
  }

}
