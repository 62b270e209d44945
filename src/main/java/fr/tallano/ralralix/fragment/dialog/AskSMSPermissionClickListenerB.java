/*
 * Forwards a click on the bound view, with the view itself, to the fragment's
 * askPermissionNeverOnClick handler, after the ButterKnife DebouncingOnClickListener base has
 * filtered out repeated taps.
 */
package fr.tallano.ralralix.fragment.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AskSMSPermissionClickListenerB extends DebouncingOnClickListener {
  /**
   * Stored when the binding is built, but doClick reads only the fragment.
   */
  final AskSMSPermissionDialogFragment_ViewBinding binding;

  final AskSMSPermissionDialogFragment fragment;

  AskSMSPermissionClickListenerB(AskSMSPermissionDialogFragment_ViewBinding binding,
      AskSMSPermissionDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.askPermissionNeverOnClick(view);
    // the handler is not expected to return normally
    throw null;
  }
}
