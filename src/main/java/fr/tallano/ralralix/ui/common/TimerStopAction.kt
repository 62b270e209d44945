/*
 * Same steps as TimerResetAction: callback first, then zero progress and an empty label.
 */
package fr.tallano.ralralix.ui.common

import rx.functions.Action0

class TimerStopAction(
    private val timer: CircleTimer,
    private val callback: () -> Unit) : Action0 {
    override fun call() {
        callback.invoke()
        CircleTimer.getBinding(timer).progress.setProgress(0)
        CircleTimer.getBinding(timer).label.setText("")

    }
}
