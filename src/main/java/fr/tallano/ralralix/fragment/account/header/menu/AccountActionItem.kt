/*
 * A bottom menu entry whose actions are an AccountActionClickListener, so picking it runs its
 * action type against the header fragment and closes the dialog.
 */
package fr.tallano.ralralix.fragment.account.header.menu

import fr.tallano.ralralix.fragment.account.header.AccountHeaderFragment
import fr.tallano.ralralix.ui.common.bottommenu.BottomMenuItem

class AccountActionItem(text: String,
                        icon: Int?,
                        actionType: AccountActionType,
                        fragment: AccountHeaderFragment,
                        dialog: AccountHeaderMenuDialog): BottomMenuItem(
    title = text,
    iconId = icon,
    actions = AccountActionClickListener(dialog, fragment, actionType)
)
