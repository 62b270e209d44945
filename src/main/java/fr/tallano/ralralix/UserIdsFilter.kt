package fr.tallano.ralralix

import com.ralralix.framework.model.user.dao.User
import rx.functions.Func1

/**
 * Hands the ids of the user's wished offers to the action.
 */
internal class UserIdsFilter(private val action: (List<Int>) -> Unit) : Func1<User, Boolean> {
    override fun call(user: User?): Boolean {
        action(user?.getWishes()?.toList() ?: emptyList())
        return true
    }
}
