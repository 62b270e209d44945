/*
 * Shows a logged-in user's favorites as two swipeable tabs, merchants at index 0 and wishlist at
 * index 1, built by a lazily created pager adapter that is handed to the base tab class. Ready
 * events go to both tabs. First-show and hidden events attach and clear item touch handling on the
 * merchant tab. lockTabs and unlockTabs mirror each other, stopping or restoring both swiping and
 * tab clicks.
 */
package fr.tallano.ralralix.fragment.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.ralralix.framework.AppState
import fr.tallano.ralralix.R
import fr.tallano.ralralix.fragment.base.BaseFragment
import fr.tallano.ralralix.fragment.base.tabs.BaseTabsFragment
import fr.tallano.ralralix.pager.GenericFragmentPagerAdapter

class FavoritesLoggedFragment : BaseTabsFragment() {

    /**
     * Built on first access, which needs an attached fragment for getString; the same two tab
     * instances are reused afterwards.
     */
    private val viewAdapter: GenericFragmentPagerAdapter by lazy {
        GenericFragmentPagerAdapter(
            this.childFragmentManager, arrayOf(
                FavoritesTabMerchantFragment(),
                FavoritesTabWishlistFragment()
            ), arrayOf(
                getString(R.string.favorites_tab_merchants),
                getString(R.string.favorites_tab_wishlist)
            )
        )
    }

    override fun getTitleResId(): Int = R.string.favorites_title

    override fun getScreenName(): String {
        // Page indices follow the adapter order; any other index falls back to the merchants name.
        return when (getCurrentPage()) {
            0 -> "favorites - merchants"
            1 -> "favorites - wishlist"
            else -> "favorites - merchants"
        }
    }
    override fun onReady() {
        // Forwards to every tab, including ones not currently visible.
        for (i in 0 until this.viewAdapter.count) {
            (this.viewAdapter.getItem(i) as BaseFragment).onReady()
        }
    }


    override fun createPagerAdapter(): PagerAdapter {
        return viewAdapter
    }

    override fun onFirstShow() {
        super.onFirstShow()
        if (AppState.userRealm != null) {
            // Item touch is attached only with a logged-in user and an added merchant tab;
            // onHidden clears it under the same conditions.
            val fragment = viewAdapter.getItem(0) as FavoritesTabMerchantFragment?
            if (fragment != null && fragment.isAdded) {
                fragment.attachItemTouch()
            }
        }
    }

    /**
     * Lock the view pager and its tabs
     */
    fun lockTabs() {
        binding.viewPager.setIsSwipeable(false)

        // Treats the first child of tabLayout as a LinearLayout holding one view per tab, and each
        // of those views is made non-clickable below.
        val tabStrip = binding.tabLayout.getChildAt(0) as LinearLayout
        tabStrip.isEnabled = false


        val count = tabStrip.childCount
        for (i in 0 until count) {
            tabStrip.getChildAt(i).isClickable = false
        }
    }

    /**
     * Unlock the view pager and its tabs
     */
    fun unlockTabs() {
        binding.viewPager.setIsSwipeable(true)

        val tabStrip = binding.tabLayout.getChildAt(0) as LinearLayout
        tabStrip.isEnabled = true

        val count = tabStrip.childCount
        for (i in 0 until count) {
            tabStrip.getChildAt(i).isClickable = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Initial tab comes from "tabsId", forwarded by FavoritesFragment, which the base class
        // applies once per arguments; without arguments the default tab stays.
        super.onCreateView(inflater, container, savedInstanceState)

        // The view returned by the base call is ignored; the inherited binding's root is returned
        // instead.
        return binding.root
    }

    override fun onHidden() {
        super.onHidden()
        if (AppState.userRealm != null) {
            val fragment = viewAdapter.getItem(0) as FavoritesTabMerchantFragment?
            if (fragment != null && fragment.isAdded) {
                fragment.clearItemTouch()
            }
        }
    }

}
