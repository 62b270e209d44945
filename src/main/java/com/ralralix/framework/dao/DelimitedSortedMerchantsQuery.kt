/*
 * Loads merchants whose categories match one index, sorted by the given field and direction, and
 * emits detached copies. The Realm is closed after the copy, including when the query throws.
 */
package com.ralralix.framework.dao

import com.ralralix.framework.model.FIELD_NAME_DELIMITER
import com.ralralix.framework.model.merchant.dao.Merchant
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import rx.Observable
import rx.functions.Func1

internal class DelimitedSortedMerchantsQuery(
  val index: Int,
  val fieldName: String,
  val sort: Sort
) : Func1<Realm, Observable<List<Merchant>>> {

  override fun call(realm: Realm): Observable<List<Merchant>>? {
    val list = try {
      val retrieved: RealmResults<Merchant>? =
        QueryFactory.merchantsByCategories(FIELD_NAME_DELIMITER + index + FIELD_NAME_DELIMITER, fieldName, sort)
          .invoke(realm).findAll()
      realm.copyFromRealm(retrieved)
    } finally {
      realm.close()
    }
    return list?.let { Observable.just<List<Merchant>>(it) }
      ?: Observable.error(Throwable(List::class.toString()))
  }
}
