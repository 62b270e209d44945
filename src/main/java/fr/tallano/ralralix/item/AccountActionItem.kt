/*
 * Holds an account action card's title, description, optional button text, image and count for the
 * auto-promo layout. click runs the callback given at construction.
 */
package fr.tallano.ralralix.item

import android.graphics.drawable.Drawable
import com.ralralix.framework.util.PositionedItem
import fr.tallano.ralralix.R

class AccountActionItem(
        val title: String,
        val description: String,
        val buttonText: String?,
        val image: Drawable,
        val count: Int,
        private val doOnClick: () -> Unit) : PositionedItem(R.layout.model_account_auto_promo_item) {

    fun click() {
        doOnClick()
    }
}
