/*
 * Click handler for the unlogged register button: it opens the authentication webview through the
 * fragment's singleActivity, with FAVORITES as origin and register as the second argument.
 */
package fr.tallano.ralralix.fragment.favorites

import android.view.View
import fr.tallano.ralralix.entity.enumeration.IGAuthenticationWebviewOriginType

internal class FavoritesRegisterClickListener(private val fragment: FavoritesUnloggedFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.singleActivity.showAuthenticationWebview(IGAuthenticationWebviewOriginType.FAVORITES.type, "register")
    }

}
