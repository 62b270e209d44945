/*
 * When loading the user fails, passes the error and the cached-user observable to ErrorRecovery,
 * then returns that cached observable as the replacement stream.
 */
package fr.tallano.ralralix.fragment

import com.ralralix.framework.manager.ErrorRecovery
import com.ralralix.framework.manager.UserManager
import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

internal object UserErrorFallbackFunc : Func1<Throwable, Observable<out User>> {
  override fun call(e: Throwable): Observable<User> {
    val cachedUser = UserManager.loadCachedUser()
    ErrorRecovery.recoverOrRethrow(e, cachedUser)
    return cachedUser
  }
  
}
