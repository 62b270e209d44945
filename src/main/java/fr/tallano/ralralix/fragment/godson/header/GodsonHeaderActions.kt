package fr.tallano.ralralix.fragment.godson.header

import fr.tallano.ralralix.fragment.base.BaseFragment

class GodsonHeaderActions(private val fragment: BaseFragment) {

    /**
     * The reload happens before the same account fragment is handed to runOnMainThread.
     */
    fun refresh() {
        fragment.singleActivity.getAccountFragment().reload()
        fragment.runOnMainThread(fragment.singleActivity.getAccountFragment())
    }
}
