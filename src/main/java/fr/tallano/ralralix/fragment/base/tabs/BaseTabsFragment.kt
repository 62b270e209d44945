/*
 * Hosts a tabbed ViewPager whose pages come from the subclass's pager adapter. onCreateView
 * attaches the adapter, registers the fragment as page listener, restores the remembered page and
 * links the tab strip, then applies any tab requested through the arguments. onPageSelected
 * records each new page in currentPage, which getCurrentPage exposes and which is reapplied when
 * the view is rebuilt, and then calls openStartScreen.
 */
package fr.tallano.ralralix.fragment.base.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import fr.tallano.ralralix.databinding.TabBaseBinding
import fr.tallano.ralralix.fragment.base.BaseFragment

abstract class BaseTabsFragment : BaseFragment(), ViewPager.OnPageChangeListener {

    protected lateinit var binding: TabBaseBinding

    /**
     * Kept on the fragment instance, so it outlives a rebuilt view; only onPageSelected writes it.
     */
    private var currentPage = 0

    private var appliedArguments: Bundle? = null

    abstract fun createPagerAdapter(): PagerAdapter

    protected fun getCurrentPage() : Int = currentPage

    fun selectTab(tabsId: Int) {
        when {
            // A fresh adapter is built only to read its page count; ids at or past that count are
            // ignored, e.g. with 3 pages, tabsId 3 leaves the current page unchanged.
            tabsId < createPagerAdapter().count -> binding.viewPager.setCurrentItem(tabsId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        binding = TabBaseBinding.inflate(inflater, container, false)
        binding.apply {
            viewPager.let {
                it.adapter = createPagerAdapter()
                it.addOnPageChangeListener(this@BaseTabsFragment)
                // Restores the remembered page before the tab strip is linked to the pager.
                it.currentItem = currentPage
                it.setIsSwipeable(true)
            }
            tabLayout.setupWithViewPager(viewPager)
        }
        // A "tabsId" argument selects the first page shown; a missing key reads as 0, the first
        // tab. A view recreated with the same arguments keeps the restored page.
        arguments?.takeIf { it !== appliedArguments }?.let {
            appliedArguments = it
            selectTab(it.getInt("tabsId"))
        }
        return binding.root
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        currentPage = position
        openStartScreen()
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
