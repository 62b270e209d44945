/*
 * Rx predicate that keeps ticks up to duration minus elapsed: duration 30 and elapsed 10 accept
 * ticks up to 20.
 */
package fr.tallano.ralralix.ui.common

import rx.functions.Func1

class TimeLimitFilter(private val duration: Int, private val elapsed: Long) : Func1<Long, Boolean> {
    override fun call(t: Long): Boolean {
        return isWithinLimit(t)
    }

    private fun isWithinLimit(t: Long): Boolean {
        return t <= (duration - elapsed)
    }

}
