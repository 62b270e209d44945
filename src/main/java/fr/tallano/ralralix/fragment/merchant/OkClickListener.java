/*
 * Forwards clicks on the OK button to the cashback dialog fragment's onClick, through
 * ButterKnife's debouncing listener, which ignores further clicks until it re-enables itself on
 * the main thread.
 */
package fr.tallano.ralralix.fragment.merchant;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OkClickListener extends DebouncingOnClickListener {
  final MerchantWebviewCashbackDialogFragment_ViewBinding binding;
  final MerchantWebviewCashbackDialogFragment fragment;

  OkClickListener(MerchantWebviewCashbackDialogFragment_ViewBinding binding,
      MerchantWebviewCashbackDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
