package fr.tallano.ralralix.fragment.godson.header

import fr.tallano.ralralix.fragment.base.BaseFragment

class GodsonHeaderActions(private val fragment: BaseFragment) {

    /**
     * The reload happens before navigating to the same account fragment.
     */
    fun refresh() {
        fragment.singleActivity.getAccountFragment().reload()
        fragment.navigateTo(fragment.singleActivity.getAccountFragment())
    }
}
