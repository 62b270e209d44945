package fr.tallano.ralralix.fragment.account

import android.app.ProgressDialog

import fr.tallano.ralralix.manager.ErrorHandler
import rx.functions.Action1

/**
 * An action for catching errors
 */
internal class ErrorAction(private val fragment: AccountFragment, private val dialog: ProgressDialog) : Action1<Throwable> {

    override fun call(e: Throwable) {
        // The dialog is closed, then every error goes to the shared handler with the hosting
        // activity.
        dialog.dismiss()
        ErrorHandler.handleError(fragment.baseActivity, e)
    }
}
