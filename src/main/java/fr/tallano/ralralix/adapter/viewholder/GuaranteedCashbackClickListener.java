/*
 * Debounced click handler that calls onClickGuaranteedCashback on an IGMerchantCashbackView; the
 * butterknife base class drops repeat clicks that arrive before it re-enables itself.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuaranteedCashbackClickListener extends DebouncingOnClickListener {
  final IGMerchantCashbackView_ViewBinding binding;

  final IGMerchantCashbackView view;

  GuaranteedCashbackClickListener(IGMerchantCashbackView_ViewBinding binding,
      IGMerchantCashbackView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override
  public void doClick(View v) {
    view.onClickGuaranteedCashback();
  }
}
