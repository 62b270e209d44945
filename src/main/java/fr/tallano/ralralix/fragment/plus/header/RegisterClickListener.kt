/*
 * Register button handler that opens the authentication web view with the sponsorship origin type
 * and the literal register.
 */
package fr.tallano.ralralix.fragment.plus.header

import android.view.View
import fr.tallano.ralralix.entity.enumeration.IGAuthenticationWebviewOriginType

internal class RegisterClickListener(private val fragment: PlusHeaderFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        this.fragment.baseActivity.showAuthenticationWebview(IGAuthenticationWebviewOriginType.SPONSORSHIP.type, "register")
    }
}
