/*
 * Carries out one account menu action: onBind dispatches on the action type to open an edit dialog
 * or screen, the parent's avatar dialog or the notification settings, or to disconnect the user,
 * then dismisses the menu dialog.
 */
package fr.tallano.ralralix.fragment.account.header.menu

import android.view.View
import com.ralralix.framework.util.BindingHelper
import fr.tallano.ralralix.fragment.account.AccountFragment
import fr.tallano.ralralix.fragment.account.edit.AccountEditPasswordDialogFragment
import fr.tallano.ralralix.fragment.account.edit.AccountEditProfileDialogFragment
import fr.tallano.ralralix.fragment.account.header.AccountHeaderFragment
import fr.tallano.ralralix.helper.DeviceTypeUtils
import fr.tallano.ralralix.helper.Navigator

class AccountActionClickListener(private val dialog: AccountHeaderMenuDialog,
                                 private val fragment: AccountHeaderFragment,
                                 private val actionType: AccountActionType): BindingHelper() {

    override fun onBind(v: View) {
        when(actionType) {
            AccountActionType.EDIT_PHOTO -> changePhoto()
            AccountActionType.EDIT_PROFILE -> editProfile()
            AccountActionType.CHANGE_PASSWORD -> changePassword()
            AccountActionType.PREFERENCES -> openPreferences()
            AccountActionType.DISCONNECT -> logout()
        }

        // Dismissal happens for every action type, right after the action is started.
        dialog.dismiss()
    }

    private fun logout() {
        // The home tab is shown only once disconnectUser invokes this callback.
        fragment.singleActivity.disconnectUser {
            fragment.navigateTo(fragment.singleActivity.getHomeFragment())
        }
    }

    private fun changePassword() {
        // Tablets get a dialog that is a child of the header fragment; other devices go through
        // Navigator to a separate edit screen.
        if(DeviceTypeUtils.isTablet(fragment.context)) {
            // This local shadows the header property, so the header is reached as this.fragment on
            // the next line.
            val fragment = AccountEditPasswordDialogFragment()
            fragment.show(this.fragment.childFragmentManager, "account_edit_password_dialog_fragment")
        } else {
            Navigator.openEditPassword(fragment.context)
        }
    }

    private fun changePhoto() {
        // A missing parent just skips the avatar dialog, while a parent of another type makes the
        // cast throw.
        val parent = fragment.parentFragment as AccountFragment?
        parent?.showAvatarDialog()
    }

    private fun editProfile() {
        if(DeviceTypeUtils.isTablet(fragment.context)) {
            val fragment = AccountEditProfileDialogFragment()
            fragment.show(this.fragment.childFragmentManager, "account_edit_profile_dialog_fragment")
        } else {
            Navigator.openEditProfile(fragment.context)
        }
    }

    private fun openPreferences() {
        Navigator.openEditNotification(fragment.context)
    }
}
