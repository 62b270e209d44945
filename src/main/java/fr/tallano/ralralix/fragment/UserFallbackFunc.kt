package fr.tallano.ralralix.fragment

import com.ralralix.framework.manager.UserManager
import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

internal class UserFallbackFunc (private val owner: SplashFragment) : Func1<Boolean, Observable<User>> {
  override fun call(escape: Boolean?): Observable<User> {
    // The error fallback wraps only loadUser; an observable from autologinFromPendingUrl is used as
    // is.
    return owner
    .singleActivity
    .autologinFromPendingUrl() ?: UserManager.loadUser(true)
    .onErrorResumeNext(UserErrorFallbackFunc)
  }
  
}
