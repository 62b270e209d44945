package fr.tallano.ralralix

import androidx.fragment.app.FragmentManager

/**
 * After the back stack changes (back pressed), marks the bottom navigation item of the fragment now
 * shown, without selecting it again.
 */
internal class BackStackNavigationSync(private val owner: SingleActivity) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        val itemId = tabItemId(owner, owner.currentFragment) ?: return
        owner.binding.bottomNavigation.menu.findItem(itemId)?.isChecked = true
    }
}
