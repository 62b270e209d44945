package fr.tallano.ralralix.model.plus

import com.ralralix.framework.util.BindingHelper
import com.ralralix.framework.util.PositionedItem
import fr.tallano.ralralix.R
import fr.tallano.ralralix.entity.enumeration.PlusActionType

/**
 * actionType is not kept as a property; it lives only inside helper.
 */
class PlusCard(
        val title: String,
        val index: Int,
        actionType: PlusActionType
) :
        PositionedItem(R.layout.model_plus_card) {

    /**
     * Each card gets its own handler, so its action is fixed at construction.
     */
    override val helper: BindingHelper = PlusActionHandler(actionType)
}
