/*
 * Hosts the review form. It rebuilds either a pending operation or an existing review from its
 * arguments, then builds the form state from that object and the current user. It binds that state
 * and the event handler to the layout. The companion factories put one serialized object into the
 * arguments, under the key that onCreateView reads back. When a merchant id is known, the merchant
 * is loaded and observed while the view lives, to color the toolbar and, for operations, fill the
 * criteria.
 */
package fr.tallano.ralralix.fragment.review.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralralix.framework.AppState
import com.ralralix.framework.model.user.dao.UserCivility
import com.ralralix.framework.model.user.dao.UserOperation
import com.ralralix.framework.model.user.dao.UserReview
import com.ralralix.framework.model.user.enumeration.UserOperationStatus
import com.ralralix.framework.model.user.json.UserOperationJson
import com.ralralix.framework.model.user.json.UserReviewJson
import fr.tallano.ralralix.R
import fr.tallano.ralralix.databinding.ReviewFormBinding2
import fr.tallano.ralralix.fragment.base.BaseFragment
import fr.tallano.ralralix.g.review.ReviewCriteriaItem
import java.util.HashMap

class ReviewFormFragment : BaseFragment() {
    private lateinit var binding: ReviewFormBinding2
    private val eventHandler: ReviewFormHandler = ReviewFormHandler(this)
    /**
     * Set only for forms built from an operation; the merchant observer checks it to decide where
     * criteria come from.
     */
    var userOperation: UserOperation? = null
    private var userReview: UserReview? = null
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Assigned in onCreateView from the operation or the review; if the arguments hold neither, it
     * stays unset and binding it throws.
     */
    lateinit var viewModel: ReviewFormState


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ReviewFormBinding2.inflate(inflater, container, false)

        val arguments = arguments
        arguments?.let {
            (it.getSerializable(ReviewFormFragment.REVIEW_FORM_FRAGMENT_OPERATION_KEY) as UserOperationJson?)?.let { userOperation = UserOperation(it) }
            (it.getSerializable(ReviewFormFragment.REVIEW_FORM_FRAGMENT_REVIEW_KEY) as UserReviewJson?)?.let { userReview = UserReview(it) }
        }

        // create a form state (viewmodel) using the operation or review data
        val certifiedUser = AppState.currentUser?.isCertified() == true
        // A user without a stored civility gets a default one.
        val userCivility = AppState.currentUser?.getCivility() ?: UserCivility()
        // Merchant id of whichever object is present; it stays null when neither is, and then no
        // merchant is loaded.
        var obsolescenceId: Int? = null
        this.userOperation?.let {
            obsolescenceId = it.merchantId
            // A configured minimum review length wins; without one the form requires 250.
            val minLength  = AppState.configuration.reviewMinLength?: 250
            viewModel = ReviewFormState(certifiedUser, userCivility, it, minLength)
        }
        // If both objects were present, this block runs last, so the review's state replaces the
        // operation's.
        this.userReview?.let { userReview ->
            obsolescenceId = userReview.merchantId
            val minLength  = AppState.configuration.reviewMinLength?: 250
            viewModel = ReviewFormState(certifiedUser, userCivility, userReview, minLength)
            // Denied reviews pass true as the third criteria argument, as operation forms do;
            // others pass false. A missing score type becomes an empty string, and a missing value
            // becomes 0.
            val denied = userReview.status == UserOperationStatus.STATUS_DENIED.type
            viewModel.setCriteria(userReview.reviewScores.map { ReviewCriteriaItem(
                    getString(resources.getIdentifier("review_criteria_${it.type}", "string", singleActivity.packageName)),
                    it.type ?: "", denied, it.value?.toInt() ?: 0) })
        }

        // bind the state and the event handler to the ui
        binding.setForm(viewModel)
        // The handler receives every click and focus event, and it reads and changes the state
        // assigned above.
        binding.setFormInfo(eventHandler)

        // fetch the merchant to update the color and the review criteria
        obsolescenceId?.let {
            // bind view model to linked merchant & fetch it
            val mvm = MerchantViewModel(this, it)
            // The view is the lifecycle owner, so merchant updates stop once the view is destroyed.
            mvm.merchant.observe(viewLifecycleOwner, MerchantObserver(this))
        }

        // return the binded view
        return binding.root
    }

    /**
     * Dropping cached views with the view keeps them from outliving the layout they came from.
     */
    override fun clearCache() { viewCache?.clear() }
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
    override fun getTitleResId(): Int = R.string.user_reviews_title
    companion object {
        /**
         * Builds a form for a new review; the operation travels as serialized JSON and is rebuilt
         * in onCreateView.
         */
        fun fromOperation(userOperation: UserOperation): ReviewFormFragment {
            val args = Bundle()
            args.putSerializable(REVIEW_FORM_FRAGMENT_OPERATION_KEY, UserOperationJson(userOperation))
            val ret = ReviewFormFragment()
            ret.arguments = args
            return ret
        }
        /**
         * Builds a form for editing an existing review; only the review key is set, so no
         * operation is restored.
         */
        fun fromReview(userReview: UserReview): ReviewFormFragment {
            val args = Bundle()
            args.putSerializable(REVIEW_FORM_FRAGMENT_REVIEW_KEY, UserReviewJson(userReview))
            val ret = ReviewFormFragment()
            ret.arguments = args
            return ret
        }
        /**
         * Argument keys shared by the factories and onCreateView; both sides must use the same
         * constants.
         */
        const val REVIEW_FORM_FRAGMENT_OPERATION_KEY: String = "reviewFormFragmentOperationKey"
        const val REVIEW_FORM_FRAGMENT_REVIEW_KEY: String = "reviewFormFragmentReviewKey"
    }
}
