/*
 * Rx tick action that stores offset plus tick on the CircleTimer and shows it as progress and as a
 * remaining count.
 */
package fr.tallano.ralralix.ui.common

import rx.functions.Action1

class TimerTickAction(
    private val timer: CircleTimer,
    private val offset: Long,
    private val duration: Int) : Action1<Long> {
    override fun call(t: Long) {
        timer.currentTimer = offset + t
        CircleTimer.getBinding(timer).progress.setProgress(offset.toInt() + t.toInt())
        // Duration 30, offset 5 and tick 3 give progress 8 and label 22.
        CircleTimer.getBinding(timer).label.setText((duration.toLong() - offset - t).toString())
    }
}
