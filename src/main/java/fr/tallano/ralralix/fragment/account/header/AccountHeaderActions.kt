/*
 * Maps header taps to destinations: three methods pass a new fragment to the header's navigateTo,
 * and showMenu opens the account menu dialog.
 */
package fr.tallano.ralralix.fragment.account.header

import fr.tallano.ralralix.fragment.account.header.menu.AccountHeaderMenuDialog
import fr.tallano.ralralix.fragment.badges.BadgesFragment
import fr.tallano.ralralix.fragment.godson.GodsonFragment
import fr.tallano.ralralix.fragment.review.ReviewsFragment

class AccountHeaderActions(private val fragment: AccountHeaderFragment) {

    fun openAccount() {
        fragment.navigateTo(BadgesFragment())
    }

    fun openGodson() {
        fragment.navigateTo(GodsonFragment())
    }

    fun showMenu() {
        val menuDialog = AccountHeaderMenuDialog()
        // Using the header's child manager makes the header the dialog's parentFragment, which the
        // menu relies on.
        menuDialog.show(fragment.childFragmentManager, "account_bottom_menu_dialog_fragment")
    }

    fun openReview() {
        fragment.navigateTo(ReviewsFragment())
    }
}
