/*
 * Feeds a fixed array of fragments to a view pager by position, with titles[i] labelling
 * fragments[i]. forEachFragment runs a block over every fragment in order.
 */
package fr.tallano.ralralix.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import fr.tallano.ralralix.fragment.base.BaseFragment

class TabsPagerAdapter(fragmentManager: FragmentManager, private val fragments: Array<BaseFragment>, private var titles: Array<String>) : FragmentPagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    /**
     * The new array must be at least as long as fragments, because getPageTitle indexes it by
     * pager position.
     */
    fun setTitles(newTitles: Array<String>) {
        this.titles = newTitles
        notifyDataSetChanged()
    }

    fun forEachFragment(block: (fragment: BaseFragment) -> Unit) {
        fragments.forEach {
            block(it)
        }
    }
}
