/*
 * A positioned item wrapping a stored callback that perform() invokes.
 */
package fr.tallano.ralralix.g.action

import com.ralralix.framework.util.PositionedItem

class ClickAction protected constructor(): PositionedItem(0) {
    private lateinit var action: () -> Unit

    fun perform() = action()

}
