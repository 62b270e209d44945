/*
 * Turns user actions on the review form into calls on the fragment's form state. A click does
 * nothing unless the state is editable. Each click first reports its control as focused, then
 * applies its change. Validation submits only a valid form and goes back once the request emits.
 * The civility radio group maps its two buttons to civility types and ignores any other id.
 */
package fr.tallano.ralralix.fragment.review.form

import android.view.View
import android.widget.RadioGroup
import com.ralralix.framework.manager.UserManager
import com.ralralix.framework.model.user.enumeration.UserCivilityType
import fr.tallano.ralralix.R

class ReviewFormHandler(val fragment: ReviewFormFragment) {

    fun getFocusListener(): View.OnFocusChangeListener = FocusListener(this)

    fun onRecommendYesClicked() = with(fragment) { if (viewModel.isEditable()) {
        viewModel.onFieldFocusChanged(R.id.recommendYesButton)
        viewModel.setRecommended(true)
    }}
    fun onRecommendNoClicked() = with(fragment) { if (viewModel.isEditable()) {
        viewModel.onFieldFocusChanged(R.id.recommendNoButton)
        viewModel.setNotRecommended(true)
    }}
    fun onValidateClicked() = with(fragment) { if (viewModel.isEditable()) {
        viewModel.onFieldFocusChanged(R.id.validateForm)
        if (viewModel.isValid()) {
            // The operation is checked first: operation forms add a new review, and review forms
            // update their review.
            if (viewModel.getOperation() != null) {
                subscribeWithLifecycle(
                        UserManager.addReview(viewModel.buildAddRequest()),
                        onNext = { singleActivity.onBackPressed() })
            } else if (viewModel.getReview() != null) {
                subscribeWithLifecycle(
                        UserManager.updateReview(viewModel.buildUpdateRequest()),
                        onNext = { singleActivity.onBackPressed() })
            }
        }
    }}

    fun onCivilityChanged(group: RadioGroup, id: Int) { when (id) {
        R.id.civilityRadioMister -> { fragment.viewModel.setCivility(UserCivilityType.MISTER.type) }
        R.id.civilityRadioMiss -> { fragment.viewModel.setCivility(UserCivilityType.MISS.type) }
    }}
}
