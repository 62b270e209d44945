package fr.tallano.ralralix

import com.ralralix.framework.model.user.dao.User
import rx.functions.Func1

/**
 * Runs the action when the user present differs from the last one seen (another id, or the first
 * user), and lets only those users through.
 */
internal class PresenceChangeFilter(private val action: () -> Unit) : Func1<User, Boolean> {
    private var seen = false
    private var lastId: Int? = null

    override fun call(user: User?): Boolean {
        val id = user?.getId()
        if (seen && id == lastId) return false
        seen = true
        lastId = id
        action()
        return true
    }
}
