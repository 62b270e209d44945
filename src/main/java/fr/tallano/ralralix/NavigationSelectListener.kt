package fr.tallano.ralralix

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.tallano.ralralix.fragment.base.BaseFragment

/**
 * Bottom navigation: shows the tab of the selected item. The item is marked selected only when the
 * activity really moved to that tab (the account tab may open the login webview instead).
 */
internal class NavigationSelectListener(private val owner: SingleActivity) : BottomNavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val fragment = tabFragment(owner, item.itemId) ?: return false
        owner.navigateToFragment(fragment)
        return owner.currentFragment == fragment
    }
}

/**
 * The tab fragment of a bottom navigation item, or null for an unknown item.
 */
internal fun tabFragment(owner: SingleActivity, itemId: Int): BaseFragment? = when (itemId) {
    R.id.navigation_home -> owner.getHomeFragment()
    R.id.navigation_categories -> owner.getCategoriesFragment()
    R.id.navigation_favorites -> owner.getFavoritesFragment()
    R.id.navigation_account -> owner.getAccountFragment()
    R.id.navigation_plus -> owner.getInformationsFragment()
    else -> null
}

/**
 * The bottom navigation item of a tab fragment, or null for a fragment that is no tab.
 */
internal fun tabItemId(owner: SingleActivity, fragment: BaseFragment): Int? = when (fragment) {
    owner.getHomeFragment() -> R.id.navigation_home
    owner.getCategoriesFragment() -> R.id.navigation_categories
    owner.getFavoritesFragment() -> R.id.navigation_favorites
    owner.getAccountFragment() -> R.id.navigation_account
    owner.getInformationsFragment() -> R.id.navigation_plus
    else -> null
}
