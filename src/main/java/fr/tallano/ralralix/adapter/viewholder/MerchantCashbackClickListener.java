/*
 * Debounced click handler that asks the bound IGMerchantCashbackView to activate cashback, so
 * rapid repeat taps do not each reach activateCashback.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MerchantCashbackClickListener extends DebouncingOnClickListener {
  final IGMerchantCashbackView_ViewBinding binding;

  final IGMerchantCashbackView view;

  MerchantCashbackClickListener(IGMerchantCashbackView_ViewBinding binding,
      IGMerchantCashbackView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override
  public void doClick(View v) {
    view.activateCashback();
  }
}
