package com.ralralix.framework.dao

import io.realm.Realm
import kotlin.jvm.internal.Ref

/**
 * Writes the items of [source] into the Realm and stores them in [resultRef].
 */
internal class CopyItemsTransaction<T, R>(
  private val resultRef: Ref.ObjectRef<List<Nothing>?>,
  private val source: CopyItemsFunc<T, R>
) : Realm.Transaction {

  override fun execute(realm: Realm) {
    realm.copyToRealmOrUpdate(source.items)
    // The input list itself is stored, so callers get back what they passed in.
    @Suppress("UNCHECKED_CAST")
    resultRef.element = source.items as List<Nothing>
  }
}
