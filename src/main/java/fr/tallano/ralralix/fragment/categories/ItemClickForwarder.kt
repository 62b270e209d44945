/*
 * Adapts the item-action listener interface by passing each position and view straight to the
 * owning fragment's handleItemClick.
 */
package fr.tallano.ralralix.fragment.categories

import android.view.View
import fr.tallano.ralralix.ui.listener.ItemActionListener

internal class ItemClickForwarder(private val owner: CategoriesFragment) : ItemActionListener {

    override fun onAction(position: Int, v: View) {
        owner.handleItemClick(position, v)
    }
}
