/*
 * Debounced click handler for the profile edit screen: each accepted click calls validateOnClick
 * on the AccountEditProfileFragment, passing along the clicked view, unlike the password form's
 * validate listener.
 */
package fr.tallano.ralralix.fragment.account.edit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileValidateListener extends DebouncingOnClickListener {
  final AccountEditProfileFragment_ViewBinding binding;

  final AccountEditProfileFragment fragment;

  ProfileValidateListener(AccountEditProfileFragment_ViewBinding binding,
      AccountEditProfileFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.validateOnClick(view);
  }
}
