package fr.tallano.ralralix

import com.ralralix.framework.model.user.dao.User
import rx.functions.Func1

/**
 * Runs the action when the user's notification count differs from the last one seen, and lets
 * only those users through.
 */
internal class NotificationsChangeFilter(private val action: () -> Unit) : Func1<User, Boolean> {
    private var lastCount: Int? = null

    override fun call(user: User?): Boolean {
        val count = user?.getNbNotifications()
        if (lastCount != null && count == lastCount) return false
        lastCount = count
        action()
        return true
    }
}
