/*
 * Holds what the plus screen shows: an optional selected card and three card lists, each empty
 * until filled.
 */
package fr.tallano.ralralix.fragment.plus

import fr.tallano.ralralix.model.plus.PlusCard

class PlusActionsHolder {
    var selectedAction: PlusCard? = null
    var helpActions: List<PlusCard> = emptyList()
    var legalActions: List<PlusCard> = emptyList()
    var shareActions: List<PlusCard> = emptyList()
}
