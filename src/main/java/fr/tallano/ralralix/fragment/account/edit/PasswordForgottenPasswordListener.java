/*
 * Debounced click handler for the password edit screen: each click that passes ButterKnife's
 * debounce calls forgottenPasswordOnClick on the AccountEditPasswordFragment it was built with.
 */
package fr.tallano.ralralix.fragment.account.edit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PasswordForgottenPasswordListener extends DebouncingOnClickListener {
  final AccountEditPasswordFragment_ViewBinding binding;

  final AccountEditPasswordFragment fragment;

  PasswordForgottenPasswordListener(AccountEditPasswordFragment_ViewBinding binding,
      AccountEditPasswordFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.forgottenPasswordOnClick();
  }
}
