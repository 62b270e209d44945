/*
 * Debounced click handler that sends taps to goToOffer on the bound IGMerchantOffersView; the base
 * class suppresses repeat clicks that arrive before it re-enables.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MerchantOffersClickListener extends DebouncingOnClickListener {
  final IGMerchantOffersView_ViewBinding binding;

  final IGMerchantOffersView view;

  MerchantOffersClickListener(IGMerchantOffersView_ViewBinding binding,
      IGMerchantOffersView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override
  public void doClick(View v) {
    view.goToOffer();
  }
}
