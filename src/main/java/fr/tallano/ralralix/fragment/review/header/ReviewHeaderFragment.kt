/*
 * Builds the reviews header from the current user. It inflates the header binding and binds a
 * ReviewHeaderViewModel as state. It binds a ReviewHeaderNavigator as the actions behind the
 * header's button.
 */
package fr.tallano.ralralix.fragment.review.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralralix.framework.AppState
import fr.tallano.ralralix.databinding.ReviewHeaderBinding
import fr.tallano.ralralix.fragment.base.BaseFragment

class ReviewHeaderFragment : BaseFragment() {
    private lateinit var binding: ReviewHeaderBinding
    private val navigator = ReviewHeaderNavigator(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ReviewHeaderBinding.inflate(inflater, container, false)

        // With no current user, neither state nor actions are set, so the header shows without
        // data or a working action.
        AppState.framework.currentUser?.let { user ->
            binding.setState(ReviewHeaderViewModel(user))
            binding.setActions(navigator)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
