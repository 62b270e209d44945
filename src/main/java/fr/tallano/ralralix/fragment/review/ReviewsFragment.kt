/*
 * Shows the user's reviews screen: a horizontal list of recent items to review above a vertical
 * list of the user's own reviews. onCreateView inflates the layout and hands it the shared
 * ReviewsState. onViewCreated then wires up both lists, attaches the scroll listener used for
 * paging, and starts the loader, whose observers fill the state. The loading and hasMore flags are
 * shared with the loader and the scroll listener, and they decide when another fetch may start.
 */
package fr.tallano.ralralix.fragment.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralralix.framework.adapter.ModelAdapter
import com.ralralix.framework.util.PositionedItem
import fr.tallano.ralralix.R
import fr.tallano.ralralix.databinding.ReviewBinding
import fr.tallano.ralralix.fragment.base.BaseFragment

class ReviewsFragment : BaseFragment() {
    @StringRes override fun getTitleResId(): Int = R.string.user_reviews_title
    val state = ReviewsState()
    /**
     * The loader reads this fragment's state, flags and viewLifecycleOwner. It can therefore only
     * start observing once the view exists.
     */
    val loader = ReviewsLoader(this)
    private lateinit var binding: ReviewBinding

    private val reviewablesAdapter = ReviewAdapter()
    /**
     * The vertical list uses a plain ModelAdapter, while the horizontal one uses ReviewAdapter so
     * its cards get a width.
     */
    private val reviewsAdapter = ModelAdapter<PositionedItem>()

    /**
     * loading starts true, so the scroll listener requests nothing until a fetch finishes and sets
     * it to false. hasMore becomes false once a fetch returns an empty list.
     */
    var loading = true
    var hasMore = true

    /**
     * Rend le layout qui sera affiché sur la page.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The binding is kept so that onViewCreated can reach the two lists and the scroll view.
        binding= ReviewBinding.inflate(inflater,container,false)
        binding.setReviewModel(state)
        return binding.root
    }

    /**
     * Configure les listes et lance l'observation des données.
     */
    override fun onViewCreated(view: View,  savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recentReviewsList.layoutManager = createHorizontalLayoutManager()
        binding.recentReviewsList.adapter = reviewablesAdapter
        binding.topReviewsList.layoutManager = createVerticalLayoutManager()
        binding.topReviewsList.adapter = reviewsAdapter
        binding.scrollView.setOnScrollChangeListener(ReviewsScrollListener(this))
        // This must run after both adapters are attached, because an observer may deliver data as
        // soon as it is registered.
        loader.observeData()
    }

    /**
     * Lorsque que la vue ne sois plus visible.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * @return [RecyclerView.LayoutManager] permet d'afficher les listes horizontalement
     */
    private fun createHorizontalLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * @return [RecyclerView.LayoutManager] permet d'affciher les listes verticalement
     */
    private fun createVerticalLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }
}
