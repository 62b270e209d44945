package com.ralralix.framework.dao

import io.realm.Realm
import kotlin.jvm.internal.Ref

/**
 * Writes the items of [copyFunc] into the Realm and stores them in [resultRef].
 */
internal class CopyListTransaction<T, R>(
  private val resultRef: Ref.ObjectRef<List<Nothing>?>,
  private val copyFunc: CopyListFunc<T, R>
) : Realm.Transaction {

  override fun execute(realm: Realm) {
    realm.copyToRealmOrUpdate(copyFunc.items)
    // The reference receives the same input list that was passed in, not objects read back from
    // the Realm.
    @Suppress("UNCHECKED_CAST")
    resultRef.element = copyFunc.items as List<Nothing>
  }
}
