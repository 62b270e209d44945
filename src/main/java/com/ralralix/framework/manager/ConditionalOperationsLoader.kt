/*
 * Acts as a flatMap step over user operations and saves them through UserDao.insertUserOperations
 * only when neither an operation type filter nor an excluded status is set.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.dao.UserDao
import com.ralralix.framework.model.user.dao.UserOperation
import com.ralralix.framework.model.user.enumeration.UserOperationStatus
import com.ralralix.framework.model.user.enumeration.UserOperationType
import rx.Observable
import rx.functions.Func1

internal class ConditionalOperationsLoader(
    private val operations: List<UserOperationType>,
    private val excludedOperations: List<UserOperationStatus>
) : Func1<List<UserOperation>, Observable<List<UserOperation>>> {
    override fun call(operationsToSave: List<UserOperation>): Observable<List<UserOperation>> {
        // A list that is not empty, even one holding only excluded statuses, makes the operations
        // pass through unsaved.
        return if (operations.isEmpty() && excludedOperations.isEmpty()) {
            UserDao.insertUserOperations(operationsToSave)
        } else {
            Observable.just(operationsToSave)
        }
    }
}
