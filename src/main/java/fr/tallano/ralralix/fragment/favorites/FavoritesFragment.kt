/*
 * Hosts two child fragments in one container and shows the logged one when AppState.userRealm is
 * set, otherwise the unlogged one. onViewCreated adds both children once, with the logged one
 * hidden, then picks the visible one. showFragment swaps them with a fade and records the choice
 * in currentFragment. Screen name, lifecycle events and tab selection are forwarded to whichever
 * child currentFragment holds, so that field must match the child actually shown.
 */
package fr.tallano.ralralix.fragment.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralralix.framework.AppState
import fr.tallano.ralralix.R
import fr.tallano.ralralix.databinding.FavoritesFragmentBinding
import fr.tallano.ralralix.fragment.base.BaseFragment

/**
 * Favorites fragment.
 * It contains a switcher to other fragments depending on login state.
 */
class FavoritesFragment : BaseFragment() {

    private lateinit var binding: FavoritesFragmentBinding

    private val unloggedFragment = FavoritesUnloggedFragment()
    private val loggedFragment = FavoritesLoggedFragment()

    /** Current visible fragment */
    var currentFragment: BaseFragment = unloggedFragment
        /**
         * Only showFragment writes this. The initial unloggedFragment matches the child that
         * onViewCreated adds without hiding.
         */
        private set

    /**
     * The logged child names the screen after its open tab; the unlogged child always reports
     * favorites.
     */
    override fun getScreenName(): String = when (currentFragment) {
        is FavoritesLoggedFragment -> (currentFragment as FavoritesLoggedFragment).getScreenName()
        is FavoritesUnloggedFragment -> "favorites"
        else -> "favorites"
    }

    override fun getTitleResId(): Int = R.string.favorites_title

    override fun onFirstShow() {
        super.onFirstShow()
        currentFragment.onFirstShow()
    }

    override fun onReady() {
        currentFragment.onReady()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FavoritesFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The logged fragment reads its initial tab from these arguments
        loggedFragment.arguments = arguments

        // Both child fragments live in the same container; only one is shown at a time
        if (!loggedFragment.isAdded && !unloggedFragment.isAdded) {
            // A second view creation on the same instance finds both children added and skips
            // this, so they are not added twice. The logged child is hidden at once, leaving the
            // unlogged one visible.
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(R.id.favoritesFragmentContainer, loggedFragment, loggedFragment.javaClass.name)
            transaction.hide(loggedFragment)
            transaction.add(R.id.favoritesFragmentContainer, unloggedFragment, unloggedFragment.javaClass.name)
            transaction.commit()
        }

        showFragment(if (AppState.userRealm != null)
            loggedFragment
        else
            unloggedFragment)

        // Repeats the login check when postOnMainThread runs it and swaps only on a mismatch. For
        // example, a null realm while loggedFragment is shown switches to unloggedFragment.
        val runnable: () -> Unit = {
            if (AppState.userRealm == null && currentFragment == loggedFragment) {
                showFragment(unloggedFragment)
            } else if (AppState.userRealm != null && currentFragment == unloggedFragment) {
                showFragment(loggedFragment)
            }
        }

        postOnMainThread(runnable)
    }

    private fun showFragment(fragment: BaseFragment) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
                R.anim.fadein,
                R.anim.fadeout,
                R.anim.fadein,
                R.anim.fadeout
        )
        transaction.hide(currentFragment)
        transaction.show(fragment)
        // Allows the commit after the state is saved instead of throwing; the switch may then be
        // lost on restore.
        transaction.commitAllowingStateLoss()

        currentFragment = fragment
    }

    /**
     * Selects a tab of the logged child; with the unlogged one shown this does nothing.
     */
    fun selectTab(position: Int) {
        (currentFragment as? FavoritesLoggedFragment)?.selectTab(position)
    }

}
