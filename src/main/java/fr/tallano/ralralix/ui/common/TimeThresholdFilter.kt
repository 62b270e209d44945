package fr.tallano.ralralix.ui.common

import rx.functions.Func1

/**
 * Filter of the countdown ticks of a [CircleTimer].
 *
 * @property timer: The countdown length; ticks up to this value pass.
 */
internal class TimeThresholdFilter internal constructor(private val timer: Int) : Func1<Long, Boolean> {
    /**
     * Inclusive: with 30, ticks 0 to 30 pass, 31 in all, so the last one reads zero.
     */
    override fun call(t: Long): Boolean = t <= timer
}
