/*
 * Debounced click handler holding an AccountEditProfileDialogFragment and its view binding; each
 * click that passes ButterKnife's debounce calls dismiss on that fragment, ignoring the clicked
 * view.
 */
package fr.tallano.ralralix.fragment.account.edit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileDialogDismissListener extends DebouncingOnClickListener {
  final AccountEditProfileDialogFragment_ViewBinding binding;

  final AccountEditProfileDialogFragment fragment;

  ProfileDialogDismissListener(AccountEditProfileDialogFragment_ViewBinding binding,
      AccountEditProfileDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.dismiss();
  }
}
