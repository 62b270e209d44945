/*
 * Discards the boolean it receives and emits, in its place, the user it was built with, including
 * a null user.
 */
package fr.tallano.ralralix.fragment

import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

internal class UserMapper (private val parent: LocaleSyncFunc, private val user: User?) : Func1<Boolean, Observable<User>> {
  override fun call(v: Boolean?): Observable<User> {
    return Observable.just<User>(user)
  }
  
}
