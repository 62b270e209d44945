/*
 * Handles a failed code confirmation by passing the error to ErrorHandler, then stops the loading
 * state that submitCode started on the code tab.
 */
package fr.tallano.ralralix.ui.certification

import fr.tallano.ralralix.BaseAuthActivity
import fr.tallano.ralralix.manager.ErrorHandler
import rx.functions.Action1

internal class SaveErrorAction(private val fragment: CertificationFragment) : Action1<Throwable> {

    override fun call(throwable: Throwable) {
        ErrorHandler.handleError(fragment.coreActivity as BaseAuthActivity?, throwable)
        fragment.adapter.secondTab.stopLoading()
    }
}
