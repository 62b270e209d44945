/*
 * Requests reviewable operations from UserClient using only the size of the incoming list; the
 * operations themselves are not read or passed on.
 */
package com.ralralix.framework.manager

import com.ralralix.framework.model.user.dao.UserOperation
import com.ralralix.framework.network.client.UserClient
import rx.Observable
import rx.functions.Func1

internal object ReviewableOperationLoader : Func1<List<UserOperation>, Observable<List<UserOperation>>> {

    override fun call(operations: List<UserOperation>) = UserClient.getUserReviewableOperations(operations.size)

}
