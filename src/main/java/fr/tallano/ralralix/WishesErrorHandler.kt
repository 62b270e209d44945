package fr.tallano.ralralix

import fr.tallano.ralralix.manager.ErrorHandler
import rx.functions.Action1

/**
 * Turns a failure of the user observation into feedback on the activity.
 */
internal class WishesErrorHandler(private val owner: BaseAuthActivity) : Action1<Throwable> {
    override fun call(error: Throwable) = ErrorHandler.handleError(owner, error)
}
