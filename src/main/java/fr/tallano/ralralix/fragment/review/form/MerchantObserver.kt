/*
 * Applies each merchant loaded for the review form. The merchant's dark color goes to the form
 * state and to the toolbar. When the form was opened from an operation, the merchant's reviewable
 * criteria become criteria items with localized labels.
 */
package fr.tallano.ralralix.fragment.review.form

import androidx.lifecycle.Observer
import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.model.merchant.extension.getDarkColor
import com.ralralix.framework.model.merchant.extension.getReviewableCriterias
import fr.tallano.ralralix.g.review.ReviewCriteriaItem

class MerchantObserver(private val fragment: ReviewFormFragment) : Observer<Merchant> {

    override fun onChanged(merchant: Merchant) {
        merchant?.let { merchant ->
            merchant.getDarkColor()?.let { fragment.viewModel.setRating(it) }
            merchant.getDarkColor()?.let { fragment.singleActivity.setToolbarColor(it) }
            // Only operation forms take criteria from the merchant; review forms already built
            // theirs from the stored scores.
            if (fragment.userOperation != null) {
                // Each criterion needs a string resource named review_criteria_ plus its name;
                // otherwise the lookup yields 0 and getString throws.
                fragment.viewModel.setCriteria(merchant.getReviewableCriterias().map { ReviewCriteriaItem(
                        fragment.getString(fragment.resources.getIdentifier("review_criteria_${it}", "string", fragment.singleActivity.packageName)),
                        it, true) })
            }
        }
    }

}
