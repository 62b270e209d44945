/*
 * Debounced click handler for the password edit screen: each accepted click calls validateOnClick
 * on the AccountEditPasswordFragment it holds, without passing the clicked view; ButterKnife's
 * base drops rapid repeats.
 */
package fr.tallano.ralralix.fragment.account.edit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PasswordValidateListener extends DebouncingOnClickListener {
  final AccountEditPasswordFragment_ViewBinding binding;

  final AccountEditPasswordFragment fragment;

  PasswordValidateListener(AccountEditPasswordFragment_ViewBinding binding,
      AccountEditPasswordFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.validateOnClick();
  }
}
