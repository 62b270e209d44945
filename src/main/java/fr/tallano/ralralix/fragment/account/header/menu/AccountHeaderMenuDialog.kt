/*
 * Supplies the account header's bottom menu. getMenuData builds five text-only items, one per
 * action type, and wires each to the header fragment that owns this dialog and to the dialog
 * itself, so a choice can dismiss the menu.
 */
package fr.tallano.ralralix.fragment.account.header.menu

import fr.tallano.ralralix.R
import fr.tallano.ralralix.fragment.account.header.AccountHeaderFragment
import fr.tallano.ralralix.ui.common.bottommenu.BottomMenuFragment
import fr.tallano.ralralix.ui.common.bottommenu.BottomMenuModel

class AccountHeaderMenuDialog: BottomMenuFragment() {

    override fun getMenuData(): BottomMenuModel {
        // The dialog must be shown from an AccountHeaderFragment's child fragment manager, as
        // AccountHeaderActions.showMenu does; a null parent or a parent of another type makes this
        // cast throw.
        val parent = parentFragment as AccountHeaderFragment

        // Items reach BottomMenuModel in this order, and every one has a null icon.
        val items = listOf(
            AccountActionItem(
                text = getString(R.string.account_action_edit_profile),
                icon = null,
                actionType = AccountActionType.EDIT_PROFILE,
                fragment = parent,
                dialog = this
            ),
            AccountActionItem(
                text = getString(R.string.account_action_edit_profile_picture),
                icon = null,
                actionType = AccountActionType.EDIT_PHOTO,
                fragment = parent,
                dialog = this
            ),
            AccountActionItem(
                text = getString(R.string.account_action_change_password),
                icon = null,
                actionType = AccountActionType.CHANGE_PASSWORD,
                fragment = parent,
                dialog = this
            ),
            AccountActionItem(
                text = getString(R.string.account_action_manage_notification),
                icon = null,
                actionType = AccountActionType.PREFERENCES,
                fragment = parent,
                dialog = this
            ),
            AccountActionItem(
                text = getString(R.string.account_action_logout),
                icon = null,
                actionType = AccountActionType.DISCONNECT,
                fragment = parent,
                dialog = this
            )
        )

        return BottomMenuModel(items)
    }

    /**
     * The menu holds no views or caches of its own, so there is nothing to release.
     */
    override fun releaseMenuResources() {
    }

    /**
     * Adds nothing to the base class teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
