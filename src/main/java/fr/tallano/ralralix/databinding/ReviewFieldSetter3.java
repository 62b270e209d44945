package fr.tallano.ralralix.databinding;

import androidx.databinding.a.i;
import androidx.databinding.g;

import fr.tallano.ralralix.fragment.review.form.ReviewFormState;

// Writes the edited review text back into the review form
class ReviewFieldSetter3 implements g {
    final ReviewFormBindingImpl binding;

    ReviewFieldSetter3(ReviewFormBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void a() {
        // The text is read before the null check. With no form bound it is dropped and nothing is
        // written.
        String callbackArg_0 = i.a(binding.mboundView5);
        ReviewFormState form = binding.mForm;
        boolean formJavaLangObjectNull = false;
        formJavaLangObjectNull = (form) != (null);
        if (formJavaLangObjectNull) {

            form.setContent(callbackArg_0);
        }
    }
}
