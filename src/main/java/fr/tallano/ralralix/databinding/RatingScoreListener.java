/*
 * Copies the score shown in a RatingView back into the bound ReviewCriteriaItem whenever the view
 * reports a change. The binding attaches this listener and keeps the item it writes to.
 */
package fr.tallano.ralralix.databinding;

import androidx.databinding.InverseBindingListener;

import fr.tallano.ralralix.g.review.ReviewCriteriaItem;
import fr.tallano.ralralix.ui.common.RatingView;

class RatingScoreListener implements InverseBindingListener {
    final RatingItemBindingImpl binding;

    RatingScoreListener(RatingItemBindingImpl binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // The score is read from the view first. With no item bound, the value is dropped.
        int callbackArg_0 = RatingView.getScoreAsInt(this.binding.ratingView);
        boolean viewModelJavaLangObjectNull = false;
        ReviewCriteriaItem viewModel = binding.mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.setRating(callbackArg_0);
        }
    }
}
