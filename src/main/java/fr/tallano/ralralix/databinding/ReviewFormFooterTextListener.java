package fr.tallano.ralralix.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import fr.tallano.ralralix.fragment.review.form.ReviewFormState;

// Writes the edited title back into the review form
class ReviewFormFooterTextListener implements InverseBindingListener {
    final ReviewFormBinding binding;

    ReviewFormFooterTextListener(ReviewFormBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // With no form bound the text is dropped.
        String text = TextViewBindingAdapter.getTextString(binding.footerInput);
        ReviewFormState form = binding.form;
        if (form != null) {
            form.setTitle(text);
        }
    }
}
