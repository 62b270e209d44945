package fr.tallano.ralralix

import com.ralralix.framework.model.user.dao.User
import rx.functions.Action1

/**
 * Runs the action for each user emitted, ignoring the user itself.
 */
internal class UserActionAdapter(private val action: () -> Unit) : Action1<User> {
    override fun call(user: User?) = action()
}
