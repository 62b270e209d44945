package fr.tallano.ralralix.fragment.account

import fr.tallano.ralralix.manager.ErrorHandler
import rx.functions.Action1

/**
 * An action for catching errors
 */
internal class ErrorAction(private val fragment: AccountFragment) : Action1<Throwable> {

    override fun call(e: Throwable) {
        // Every error goes to the shared handler with the hosting activity.
        ErrorHandler.handleError(fragment.baseActivity, e)
    }
}
