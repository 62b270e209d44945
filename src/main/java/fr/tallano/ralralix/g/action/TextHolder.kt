/*
 * A positioned item carrying text that only this class can assign.
 */
package fr.tallano.ralralix.g.action

import com.ralralix.framework.util.PositionedItem

class TextHolder protected constructor(): PositionedItem(0) {

    lateinit var text: String
        private set

}
