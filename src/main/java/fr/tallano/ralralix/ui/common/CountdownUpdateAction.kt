package fr.tallano.ralralix.ui.common

import rx.functions.Action1

/**
 * Shows each countdown tick on the progress bar and the text of a [CircleTimer].
 *
 * @property timer: The [CircleTimer] to update.
 * @property totalSeconds: The countdown length, used to show the remaining seconds.
 */
internal class CountdownUpdateAction internal constructor(
        private val timer: CircleTimer,
        private val totalSeconds: Int) : Action1<Long> {

    override fun call(count: Long) {
        // Stores the latest tick on the timer view.
        timer.currentTimer = count
        with(CircleTimer.getBinding(timer)) {
            progress.progress = count.toInt()
            // Remaining seconds: with 30 seconds and tick 12, the text reads 18.
            label.text = (totalSeconds - count).toString()
        }
    }
}
