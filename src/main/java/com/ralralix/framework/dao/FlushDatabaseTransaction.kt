package com.ralralix.framework.dao

import app.log.Logs
import io.realm.Realm
import kotlin.jvm.internal.Ref

class FlushDatabaseTransaction(val resultRef: Ref.ObjectRef<Boolean?>,
                               val owner: FlushDatabaseFunc) : Realm.Transaction {

    /**
     * Flushes the entire database and sets the result to true
     */
    override fun execute(realm: Realm) {
        // The result is set only if this call returns without throwing; otherwise it stays null.
        realm.deleteAll()
        Logs.debug("Database has been flushed")
        resultRef.element = true
    }
}
