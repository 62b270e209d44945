/*
 * Rx error callback that drops every throwable it receives.
 */
package fr.tallano.ralralix.ui.common

import rx.functions.Action1

object ErrorIgnoreAction: Action1<Throwable> {
    override fun call(t: Throwable?) {
    }
}
