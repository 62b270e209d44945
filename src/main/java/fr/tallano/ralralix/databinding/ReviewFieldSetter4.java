/*
 * Copies the text of binding.footerInput into the bound form through setTitle each time the field
 * reports a change.
 */
package fr.tallano.ralralix.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.InverseBindingListener;

import fr.tallano.ralralix.fragment.review.form.ReviewFormState;

// Writes the edited review title back into the review form
class ReviewFieldSetter4 implements InverseBindingListener {
    final ReviewFormBinding binding;

    ReviewFieldSetter4(ReviewFormBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String callbackArg_0 = TextViewBindingAdapter.getTextString(binding.footerInput);
        ReviewFormState form = binding.form;
        boolean formJavaLangObjectNull = false;
        // binding.form is read at every change, so a form swapped in later gets later edits, and
        // with no form the edit is dropped.
        formJavaLangObjectNull = (form) != (null);
        if (formJavaLangObjectNull) {

            form.setTitle(callbackArg_0);
        }
    }
}
