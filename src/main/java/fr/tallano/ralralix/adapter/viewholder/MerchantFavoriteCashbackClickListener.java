/*
 * Debounced click handler that does the same dispatch as MerchantCashbackClickListener, but calls
 * activateCashback on an IGMerchantFavoriteView instead.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MerchantFavoriteCashbackClickListener extends DebouncingOnClickListener {
  final IGMerchantFavoriteView_ViewBinding binding;

  final IGMerchantFavoriteView view;

  MerchantFavoriteCashbackClickListener(IGMerchantFavoriteView_ViewBinding binding,
      IGMerchantFavoriteView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override
  public void doClick(View v) {
    view.activateCashback();
  }
}
