package fr.tallano.ralralix.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fr.tallano.ralralix.R
import fr.tallano.ralralix.fragment.base.BaseFragment

/**
 * Home tab. It hosts the selection tabs (featured offers and top offers / for you) and hands its
 * "tabsId" argument and lifecycle hooks to them.
 */
class HomeFragment : BaseFragment() {

    /**
     * Created once per instance and reused whenever the view is recreated.
     */
    private val selectionTabsFragment = SelectionTabsFragment()

    /**
     * Follows the selected tab.
     */
    override fun getScreenName(): String = selectionTabsFragment.getScreenName()

    override fun getTitleResId(): Int = selectionTabsFragment.getTitleResId()

    override fun onFirstShow() {
        super.onFirstShow()
        if (selectionTabsFragment.isAdded) selectionTabsFragment.onFirstShow()
    }

    override fun onHidden() {
        if (selectionTabsFragment.isAdded) selectionTabsFragment.onHidden()
    }

    override fun onReady() {
        if (selectionTabsFragment.isAdded) selectionTabsFragment.onReady()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tabs read their initial tab from these arguments
        arguments?.let { selectionTabsFragment.arguments = it }

        childFragmentManager.beginTransaction()
            .replace(R.id.homeFragmentContainer, selectionTabsFragment, selectionTabsFragment.javaClass.name)
            .commit()
    }

    /**
     * Shows the given tab (0 featured, 1 for you) once the tabs are on screen; before that the
     * "tabsId" argument is used.
     */
    fun selectTab(tabsId: Int) {
        if (selectionTabsFragment.isAdded) {
            selectionTabsFragment.selectTab(tabsId)
        } else {
            selectionTabsFragment.arguments = Bundle().apply { putInt("tabsId", tabsId) }
        }
    }
}
