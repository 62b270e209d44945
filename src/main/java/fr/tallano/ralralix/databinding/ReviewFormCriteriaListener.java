package fr.tallano.ralralix.databinding;

import androidx.databinding.InverseBindingListener;

import java.util.List;

import fr.tallano.ralralix.fragment.review.form.ReviewFormState;
import fr.tallano.ralralix.g.review.ReviewCriteriaItem;
import fr.tallano.ralralix.ui.review.CriteriaRecyclerViewKtKt;

// Writes the rated criteria back into the review form
class ReviewFormCriteriaListener implements InverseBindingListener {
    final ReviewFormBinding binding;

    ReviewFormCriteriaListener(ReviewFormBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // With no form bound the ratings are dropped.
        List<ReviewCriteriaItem> items = CriteriaRecyclerViewKtKt.getItems(binding.criteriaList);
        ReviewFormState form = binding.form;
        if (form != null) {
            form.setCriteria(items);
        }
    }
}
