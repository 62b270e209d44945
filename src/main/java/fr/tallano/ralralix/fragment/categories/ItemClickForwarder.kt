package fr.tallano.ralralix.fragment.categories

import android.view.View
import fr.tallano.ralralix.ui.listener.ItemActionListener

internal class ItemClickForwarder(private val owner: CategoriesClickHandler) : ItemActionListener {

    /**
     * The fragment is read from the handler on every call.
     */
    override fun onAction(position: Int, v: View) {
        owner.fragment.onItemClick(position, v)
    }
}
