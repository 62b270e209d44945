package fr.tallano.ralralix.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import fr.tallano.ralralix.fragment.base.BaseFragment

/**
 * Pager over a fixed set of fragments, fragments[i] under the tab titles[i]. Setting titles
 * refreshes the tabs.
 */
class GenericFragmentPagerAdapter(
    fm: FragmentManager,
    private val fragments: Array<out Fragment>,
    titles: Array<String>
) : FragmentPagerAdapter(fm) {

    var titles: Array<String> = titles
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)

    /**
     * Runs the action on every page that is a BaseFragment, in page order.
     */
    fun forEachFragment(action: (BaseFragment) -> Unit) {
        fragments.filterIsInstance<BaseFragment>().forEach(action)
    }
}
