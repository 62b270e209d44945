package fr.tallano.ralralix.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.InverseBindingListener;

import fr.tallano.ralralix.fragment.review.form.ReviewFormState;

// Writes the edited last name back into the review form
class ReviewFieldSetter2 implements InverseBindingListener {
    final ReviewFormBindingImpl binding;

    ReviewFieldSetter2(ReviewFormBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // The text is read before the null check. With no form bound it is dropped and nothing is
        // written.
        String callbackArg_0 = TextViewBindingAdapter.getTextString(binding.mboundView2);
        ReviewFormState form = binding.mForm;
        boolean formJavaLangObjectNull = false;
        formJavaLangObjectNull = (form) != (null);
        if (formJavaLangObjectNull) {

            form.setLastName(callbackArg_0);
        }
    }
}
