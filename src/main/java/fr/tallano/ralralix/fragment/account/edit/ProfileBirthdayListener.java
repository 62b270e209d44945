/*
 * Debounced click handler for the profile edit screen: each click that passes ButterKnife's
 * debounce calls birthdayOnClick on the AccountEditProfileFragment it was built with.
 */
package fr.tallano.ralralix.fragment.account.edit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileBirthdayListener extends DebouncingOnClickListener {
  final AccountEditProfileFragment_ViewBinding binding;

  final AccountEditProfileFragment fragment;

  ProfileBirthdayListener(AccountEditProfileFragment_ViewBinding binding,
      AccountEditProfileFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.birthdayOnClick();
  }
}
