/*
 * On any click, asks the fragment's single activity to navigate to its home fragment.
 */
package fr.tallano.ralralix.fragment.installation

import android.view.View

internal class SingleActivityClickListener(private val fragment: PostInstallationFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.singleActivity.navigateToFragment(fragment.singleActivity.getHomeFragment())
    }
}
