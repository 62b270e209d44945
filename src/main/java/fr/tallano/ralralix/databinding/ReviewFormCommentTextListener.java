package fr.tallano.ralralix.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import fr.tallano.ralralix.fragment.review.form.ReviewFormState;

// Writes the edited first name back into the review form
class ReviewFormCommentTextListener implements InverseBindingListener {
    final ReviewFormBinding binding;

    ReviewFormCommentTextListener(ReviewFormBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // With no form bound the text is dropped.
        String text = TextViewBindingAdapter.getTextString(binding.commentInput);
        ReviewFormState form = binding.form;
        if (form != null) {
            form.setFirstName(text);
        }
    }
}
