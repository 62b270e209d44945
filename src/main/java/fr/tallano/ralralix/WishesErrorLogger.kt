package fr.tallano.ralralix

import app.log.Logs
import rx.functions.Action1

/**
 * Logs a failure of the user observation started by the activity.
 */
internal class WishesErrorLogger(private val owner: BaseAuthActivity) : Action1<Throwable> {
    override fun call(error: Throwable) {
        Logs.error(error, "WishesErrorLogger: %s", owner.javaClass.simpleName)
    }
}
