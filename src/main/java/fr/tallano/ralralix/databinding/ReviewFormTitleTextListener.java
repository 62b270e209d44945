package fr.tallano.ralralix.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import fr.tallano.ralralix.fragment.review.form.ReviewFormState;

// Writes the edited last name back into the review form
class ReviewFormTitleTextListener implements InverseBindingListener {
    final ReviewFormBinding binding;

    ReviewFormTitleTextListener(ReviewFormBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // With no form bound the text is dropped.
        String text = TextViewBindingAdapter.getTextString(binding.titleInput);
        ReviewFormState form = binding.form;
        if (form != null) {
            form.setLastName(text);
        }
    }
}
