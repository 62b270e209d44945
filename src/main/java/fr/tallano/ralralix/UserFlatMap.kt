package fr.tallano.ralralix

import com.ralralix.framework.model.user.dao.User
import rx.Observable
import rx.functions.Func1

/**
 * Once the deep-link login has brought the user, the app shortcuts are rebuilt for a logged-in
 * user; the user goes on unchanged.
 */
internal class UserFlatMap(private val owner: SingleActivity) : Func1<User, Observable<User>> {
    override fun call(user: User): Observable<User> {
        owner.appInstance.createShortcuts()
        return Observable.just(user)
    }
}
