/*
 * Rx action that runs the callback first, then sets the CircleTimer's progress to 0 and its label
 * to empty text.
 */
package fr.tallano.ralralix.ui.common

import rx.functions.Action0

class TimerResetAction(
    private val timer: CircleTimer,
    private val callback: () -> Unit) : Action0 {
    override fun call() {
        callback.invoke()
        CircleTimer.getBinding(timer).progress.setProgress(0)
        CircleTimer.getBinding(timer).label.setText("")
    }

}
