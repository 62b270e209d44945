/*
 * Forwards any click to the post-installation fragment's navigateNext with the pager's current
 * index.
 */
package fr.tallano.ralralix.fragment.installation

import android.view.View

internal class PagerNavigationClickListener(private val fragment: PostInstallationFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = fragment.binding.viewPager.currentItem
        fragment.navigateNext(position)
    }
}
