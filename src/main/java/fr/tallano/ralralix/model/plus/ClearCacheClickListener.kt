/*
 * Dialog button listener that calls back its PlusActionHandler to clear web view data, using the
 * view stored at construction.
 */
package fr.tallano.ralralix.model.plus

import android.content.DialogInterface
import android.view.View

internal class ClearCacheClickListener(private val owner: PlusActionHandler,
                                       private val view: View)
:
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface,
                         which: Int) {
        owner.clearWebviewCache(view)
    }
}
