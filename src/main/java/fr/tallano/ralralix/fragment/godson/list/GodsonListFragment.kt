/*
 * Shows godsons as a paged, single-column list. One GodsonListPresenter serves as both
 * pagingLoader and loader, so the same instance runs the first load and every loadMore.
 */
package fr.tallano.ralralix.fragment.godson.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.tallano.ralralix.R
import fr.tallano.ralralix.fragment.base.paging.Loader
import fr.tallano.ralralix.fragment.base.paging.PagingFragment
import fr.tallano.ralralix.g.godson.GodsonItem

class GodsonListFragment : PagingFragment<GodsonItem>() {

    /**
     * Built during fragment construction, before any view exists.
     */
    override val pagingLoader: GodsonListPresenter = GodsonListPresenter(this)

    override val loader: Loader
        get() = pagingLoader

    /**
     * The orientation is ignored, so there is always one column.
     */
    override fun getLayoutManager(orientation: Int): RecyclerView.LayoutManager =
        LinearLayoutManager(context)

    override fun getTitleResId(): Int = R.string.godsons_title

    override fun getScreenName(): String = "my account - godson detail"

}
