/*
 * Passes a debounced click, with the clicked view, to the fragment's autofillExplanationYesOnClick
 * handler.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AutofillExplanationYesClickListener extends DebouncingOnClickListener {
  /**
   * Stored when the binding is built, but doClick reads only the fragment.
   */
  final AutofillExplanationDialogFragment_ViewBinding binding;

  final AutofillExplanationDialogFragment fragment;

  AutofillExplanationYesClickListener(AutofillExplanationDialogFragment_ViewBinding binding,
      AutofillExplanationDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.autofillExplanationYesOnClick(view);
  }
}
