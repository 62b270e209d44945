/*
 * Handles a failed code request: passes the error to ErrorHandler with the hosting activity, then
 * puts both pager tabs into their error state.
 */
package fr.tallano.ralralix.ui.certification

import fr.tallano.ralralix.BaseAuthActivity
import fr.tallano.ralralix.manager.ErrorHandler
import rx.functions.Action1

internal class CertificationErrorAction(private val fragment: CertificationFragment) : Action1<Throwable> {

    override fun call(throwable: Throwable) {
        ErrorHandler.handleError(fragment.coreActivity as BaseAuthActivity?, throwable)
        fragment.adapter.firstTab.setError()
        fragment.adapter.secondTab.setError()
    }
}
