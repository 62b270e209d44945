/*
 * Saves a list of user operations through UserDao.saveUserOperations as a flatMap step and emits
 * the DAO's stream in place of the input.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.UserDao
import com.ralralix.framework.model.user.dao.UserOperation
import rx.Observable
import rx.functions.Func1

internal object OperationsLoader : Func1<List<UserOperation>, Observable<List<UserOperation>>> {
    override fun call(operations: List<UserOperation>): Observable<List<UserOperation>> {
        return UserDao.saveUserOperations(operations)
    }
}
