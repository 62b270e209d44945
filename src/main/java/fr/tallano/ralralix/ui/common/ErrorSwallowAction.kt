/*
 * Rx error handler whose call does nothing, discarding any error.
 */
package fr.tallano.ralralix.ui.common

import rx.functions.Action1

object ErrorSwallowAction : Action1<Throwable> {
    override fun call(t: Throwable?) {
    }
}
