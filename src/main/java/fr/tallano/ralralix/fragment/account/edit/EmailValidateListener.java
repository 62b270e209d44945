/*
 * Debounced click handler for the email edit screen: each accepted click calls validate on the
 * AccountEditEmailFragment it holds; ButterKnife's base drops rapid repeats.
 */
package fr.tallano.ralralix.fragment.account.edit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EmailValidateListener extends DebouncingOnClickListener {
  final AccountEditEmailFragment_ViewBinding binding;

  final AccountEditEmailFragment fragment;

  EmailValidateListener(AccountEditEmailFragment_ViewBinding binding,
      AccountEditEmailFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.validate();
  }
}
