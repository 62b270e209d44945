package fr.tallano.ralralix.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import fr.tallano.ralralix.fragment.review.form.ReviewFormState;

// Writes the edited review text back into the review form
class ReviewFormMessageTextListener implements InverseBindingListener {
    final ReviewFormBinding binding;

    ReviewFormMessageTextListener(ReviewFormBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // With no form bound the text is dropped.
        String text = TextViewBindingAdapter.getTextString(binding.messageInput);
        ReviewFormState form = binding.form;
        if (form != null) {
            form.setContent(text);
        }
    }
}
