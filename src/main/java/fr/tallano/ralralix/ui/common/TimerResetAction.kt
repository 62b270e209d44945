package fr.tallano.ralralix.ui.common

import rx.functions.Action0

class TimerResetAction(
    private val timer: CircleTimer,
    private val callback: () -> Unit) : Action0 {
    /**
     * Runs the callback first, then clears the bar to zero and the text.
     */
    override fun call() {
        callback.invoke()
        timer.binding.progressBar.setProgress(0)
        timer.binding.timerText.setText("")
    }

}
