/*
 * Click handler for the header's primary button that allows the sponsorship-link copy only for an
 * activated account.
 */
package fr.tallano.ralralix.fragment.plus.header

import android.view.View
import com.ralralix.framework.AppState.Framework

internal class InformationsClickListener(private val fragment: PlusHeaderFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // With no current user the chain yields null rather than true, so the inactive-account
        // dialog is shown.
        if (Framework.getCurrentUser()?.isActivated() == true) {
            this.fragment.baseActivity.copySponsorshipLink(this.fragment.getScreenName())
        } else {
            this.fragment.baseActivity.showUnactiveAccountDialog()
        }
    }
}
