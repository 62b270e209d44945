package fr.tallano.ralralix

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Selecting the tab already selected brings back its first screen when a screen opened from the
 * tab is shown; on the tab's own screen it does nothing.
 */
internal class NavigationReselectListener(private val owner: SingleActivity) : BottomNavigationView.OnNavigationItemReselectedListener {
    override fun onNavigationItemReselected(item: MenuItem) {
        tabFragment(owner, item.itemId)?.let { owner.navigateToFragment(it) }
    }
}
