/*
 * Routes a debounced click on the bound view to the fragment's cancelClick handler; the clicked
 * view is not passed on.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChoiceDialogCancelClickListener extends DebouncingOnClickListener {
  /**
   * Stored when the binding is built, but doClick reads only the fragment.
   */
  final ChoiceDialogFragment_ViewBinding binding;

  final ChoiceDialogFragment fragment;

  ChoiceDialogCancelClickListener(ChoiceDialogFragment_ViewBinding binding,
      ChoiceDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.cancelClick();
  }
}
