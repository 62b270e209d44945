/*
 * Debounced click handler for the email edit screen: each click that passes ButterKnife's debounce
 * calls forgottenPasswordOnClick on the AccountEditEmailFragment it was built with.
 */
package fr.tallano.ralralix.fragment.account.edit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EmailForgottenPasswordListener extends DebouncingOnClickListener {
  final AccountEditEmailFragment_ViewBinding binding;

  final AccountEditEmailFragment fragment;

  EmailForgottenPasswordListener(AccountEditEmailFragment_ViewBinding binding,
      AccountEditEmailFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.forgottenPasswordOnClick();
  }
}
