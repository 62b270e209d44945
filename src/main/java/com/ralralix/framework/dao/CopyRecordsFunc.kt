/*
 * Writes the items into a Realm through CopyRecordsTransaction and emits the list it stored, cast
 * to R. The Realm is closed even if the transaction throws.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import kotlin.jvm.internal.Ref
import rx.Observable
import rx.functions.Func1

internal class CopyRecordsFunc<T, R>(val items: List<T>) : Func1<Realm, Observable<R>> {

  @Suppress("UNCHECKED_CAST")
  override fun call(realm: Realm): Observable<R>? {
    val resultRef: Ref.ObjectRef<List<Nothing>?> = Ref.ObjectRef<List<Nothing>?>()
    resultRef.element = null
    val result = try {
      realm.executeTransaction(CopyRecordsTransaction(resultRef, this))
      // The reference is still null only if the transaction never assigned it, so a null here is
      // thrown rather than emitted.
      resultRef.element ?: throw NullPointerException()
    } finally {
      realm.close()
    }
    return Observable.just<R>(result as R)
  }
}
