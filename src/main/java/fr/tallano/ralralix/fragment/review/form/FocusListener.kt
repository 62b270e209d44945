/*
 * Forwards every focus change of a bound view, by its view id, to the fragment's form state.
 */
package fr.tallano.ralralix.fragment.review.form

import android.view.View

class FocusListener(private val handler: ReviewFormHandler) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) { handler.fragment.viewModel.onFieldFocusChanged(v.id, hasFocus) }
}
