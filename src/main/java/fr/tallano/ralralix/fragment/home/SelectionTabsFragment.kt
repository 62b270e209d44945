/*
 * Hosts two tabs, featured offers and ForYouFragment, in a view pager. viewAdapter creates both
 * pages once, with default titles. After the view exists, the titles are swapped for ones matching
 * the current user's civility. Network availability and onReady are forwarded to every page, and
 * the analytics screen name follows the visible tab.
 */
package fr.tallano.ralralix.fragment.home

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import com.ralralix.framework.AppState
import fr.tallano.ralralix.R
import fr.tallano.ralralix.fragment.base.BaseFragment
import fr.tallano.ralralix.fragment.base.loading.BaseLoadingFragment
import fr.tallano.ralralix.fragment.base.tabs.BaseTabsFragment
import fr.tallano.ralralix.pager.GenericFragmentPagerAdapter

class SelectionTabsFragment : BaseTabsFragment() {

    /**
     * Lazy, so getString runs only once the fragment is attached. The same two page instances then
     * live as long as this fragment.
     */
    private val viewAdapter: GenericFragmentPagerAdapter by
    lazy {
        GenericFragmentPagerAdapter(
            childFragmentManager,
            arrayOf(FeaturedOffersFragment(), ForYouFragment()),
            arrayOf(
                getString(R.string.selection_tab_featured),
                getString(R.string.top_offers)
            )
        )
    }

    private fun buildTabTitles(): Array<String> {
        val default = arrayOf(
            getString(R.string.selection_tab_featured),
            getString(R.string.top_offers)
        )
        // With no user or no civility, the default titles are used.
        val user = AppState.currentUser?.getCivility() ?: return default
        // Only an explicit true renames the second tab. Null or false keeps the default.
        return if (user.isPerso() == true) {
            arrayOf(
                getString(R.string.selection_tab_featured),
                getString(R.string.selection_tab_for_you)
            )
        } else default
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pager adapter is read from the binding and may be null. In that case no titles
        // change.
        runOnMainThread {
            (binding.viewPager.adapter as GenericFragmentPagerAdapter?)?.titles = buildTabTitles()
        }
    }

    override fun doOnNetworkAvailable() {
        super.doOnNetworkAvailable()
        viewAdapter.forEachFragment(BaseFragment::doOnNetworkAvailable)
    }

    override fun getScreenName(): String {
        // Index 1 is ForYouFragment, the second entry in viewAdapter.
        return if (getCurrentPage() == 1) {
            "home - selected offers"
        } else {
            "home - featured offers"
        }
    }

    override fun getTitleResId(): Int {
        return R.string.selection_title
    }

    /**
     * Each page is cast to BaseLoadingFragment and told it is ready, in adapter order.
     */
    override fun onReady() {
        (0 until viewAdapter.count).forEach {
            (viewAdapter.getItem(it) as BaseLoadingFragment<*>).onReady()
        }
    }

    override fun createPagerAdapter(): PagerAdapter {
        return viewAdapter
    }

}
