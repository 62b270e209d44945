/*
 * Reads the current items of binding.criteriaList through CriteriaRecyclerViewKtKt.getItems and
 * stores them in the bound form with setCriteria whenever that list reports a change.
 */
package fr.tallano.ralralix.databinding;

import androidx.databinding.InverseBindingListener;

import java.util.List;

import fr.tallano.ralralix.fragment.review.form.ReviewFormState;
import fr.tallano.ralralix.g.review.ReviewCriteriaItem;
import fr.tallano.ralralix.ui.review.CriteriaRecyclerViewKtKt;

// Writes the rated criteria back into the review form
class ReviewListSetter implements InverseBindingListener {
    final ReviewFormBinding binding;

    ReviewListSetter(ReviewFormBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        List<ReviewCriteriaItem> callbackArg_0 = CriteriaRecyclerViewKtKt.getItems(binding.criteriaList);
        ReviewFormState form = binding.form;
        boolean formJavaLangObjectNull = false;
        // binding.form is read at every change, so a form swapped in later gets later edits, and
        // with no form the list is not stored.
        formJavaLangObjectNull = (form) != (null);
        if (formJavaLangObjectNull) {

            form.setCriteria(callbackArg_0);
        }
    }
}
