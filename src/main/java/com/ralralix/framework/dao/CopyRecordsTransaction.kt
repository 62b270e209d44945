package com.ralralix.framework.dao

import io.realm.Realm
import kotlin.jvm.internal.Ref

/**
 * Writes the items of [source] into the Realm and stores them in [resultRef].
 */
internal class CopyRecordsTransaction<T, R>(
  private val resultRef: Ref.ObjectRef<List<Nothing>?>,
  private val source: CopyRecordsFunc<T, R>
) : Realm.Transaction {

  override fun execute(realm: Realm) {
    realm.copyToRealmOrUpdate(source.items)
    // The stored result is the caller's own input list, not objects re-read from the Realm.
    @Suppress("UNCHECKED_CAST")
    resultRef.element = source.items as List<Nothing>
  }
}
