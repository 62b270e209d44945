/*
 * Debounced click handler holding an AccountEditEmailDialogFragment and its view binding; each
 * click that passes ButterKnife's debounce calls dismiss on that fragment, ignoring the clicked
 * view.
 */
package fr.tallano.ralralix.fragment.account.edit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EmailDialogDismissListener extends DebouncingOnClickListener {
  final AccountEditEmailDialogFragment_ViewBinding binding;

  final AccountEditEmailDialogFragment fragment;

  EmailDialogDismissListener(AccountEditEmailDialogFragment_ViewBinding binding, AccountEditEmailDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.dismiss();
  }
}
