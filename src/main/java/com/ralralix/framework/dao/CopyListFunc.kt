/*
 * Writes the items into a Realm through CopyListTransaction and emits that same list cast to R.
 * The Realm is closed in finally, even when the write throws.
 */
package com.ralralix.framework.dao

import io.realm.Realm
import kotlin.jvm.internal.Ref
import rx.Observable
import rx.functions.Func1

internal class CopyListFunc<T, R>(val items: List<T>) : Func1<Realm, Observable<R>> {

  @Suppress("UNCHECKED_CAST")
  override fun call(realm: Realm): Observable<R>? {
    val resultRef: Ref.ObjectRef<List<Nothing>?> = Ref.ObjectRef<List<Nothing>?>()
    resultRef.element = null
    val result = try {
      realm.executeTransaction(CopyListTransaction<T, R>(resultRef, this))
      // The reference stays null unless execute ran to completion, and that case throws here
      // instead of emitting null.
      resultRef.element ?: throw NullPointerException()
    } finally {
      realm.close()
    }
    return Observable.just<R>(result as R)
  }
}
