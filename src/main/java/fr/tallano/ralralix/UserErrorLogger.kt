package fr.tallano.ralralix

import app.log.Logs
import rx.functions.Action1

/**
 * Logs a failure of the user observation started by the activity.
 */
internal class UserErrorLogger(private val owner: BaseAuthActivity) : Action1<Throwable> {
    override fun call(error: Throwable) {
        Logs.error(error, "UserErrorLogger: %s", owner.javaClass.simpleName)
    }
}
