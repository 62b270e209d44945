/*
 * Shows sponsorship invitations as a paged, single-column list. One InvitationPresenter serves as
 * both pagingLoader and loader, so the same instance runs the first load and every loadMore.
 */
package fr.tallano.ralralix.fragment.godson.invitation

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.tallano.ralralix.R
import fr.tallano.ralralix.fragment.base.paging.Loader
import fr.tallano.ralralix.fragment.base.paging.PagingFragment
import fr.tallano.ralralix.g.godson.GodsonInvitationItem

class GodsonInvitationFragment : PagingFragment<GodsonInvitationItem>() {

    /**
     * Built while the fragment itself is constructed. The presenter reads viewLifecycleOwner only
     * when load runs, not here.
     */
    override val pagingLoader: InvitationPresenter = InvitationPresenter(this)

    override val loader: Loader
        get() = pagingLoader

    /**
     * The orientation is ignored, so there is always one column.
     */
    override fun getLayoutManager(orientation: Int): RecyclerView.LayoutManager =
        LinearLayoutManager(context)

    override fun getTitleResId(): Int = R.string.godsons_title

    /**
     * This is the same screen name that GodsonListFragment reports.
     */
    override fun getScreenName(): String = "my account - godson detail"

}
