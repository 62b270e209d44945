/*
 * Debounced click handler holding an AccountEditPasswordDialogFragment and its view binding; each
 * click that passes ButterKnife's debounce calls dismiss on that fragment, ignoring the clicked
 * view.
 */
package fr.tallano.ralralix.fragment.account.edit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PasswordDialogDismissListener extends DebouncingOnClickListener {
  final AccountEditPasswordDialogFragment_ViewBinding binding;

  final AccountEditPasswordDialogFragment fragment;

  PasswordDialogDismissListener(AccountEditPasswordDialogFragment_ViewBinding binding,
      AccountEditPasswordDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.dismiss();
  }
}
