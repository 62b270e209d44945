package fr.tallano.ralralix.ui.common

import rx.functions.Action0

/**
 * Same steps as TimerResetAction: callback first, then progress zero and empty text.
 */
class TimerStopAction(
    private val timer: CircleTimer,
    private val callback: () -> Unit) : Action0 {
    override fun call() {
        callback.invoke()
        timer.binding.progressBar.setProgress(0)
        timer.binding.timerText.setText("")

    }
}
