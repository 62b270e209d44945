/*
 * Share button handler: activated users get the share dialog with a layout listener tied to this
 * object, everyone else the inactive-account dialog.
 */
package fr.tallano.ralralix.fragment.plus.header

import android.view.View
import com.ralralix.framework.AppState.Framework

/**
 * fragment is public so ShareLayoutClickListener can reach it through this object.
 */
internal class ShareButtonClickListener(val fragment: PlusHeaderFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (Framework.getCurrentUser()?.isActivated() == true) {
            this.fragment.baseActivity.showShareDialog(ShareLayoutClickListener(this))
        } else {
            this.fragment.baseActivity.showUnactiveAccountDialog()
        }
    }
}
