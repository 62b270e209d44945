package fr.tallano.ralralix

import android.view.MenuItem
import android.view.View

/**
 * A menu item with a custom action view gets no click handling of its own: the click is handed to
 * the activity as a selection of the item.
 */
internal class MenuItemClickListener(private val owner: SingleActivity, private val item: MenuItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.onOptionsItemSelected(item)
    }
}
