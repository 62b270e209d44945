/*
 * Debounced click handler that calls toggleFavorite on an IGMerchantView, so taps inside the
 * debounce window do not toggle twice.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MerchantViewFavoriteClickListener extends DebouncingOnClickListener {
  final IGMerchantView_ViewBinding binding;

  final IGMerchantView view;

  MerchantViewFavoriteClickListener(IGMerchantView_ViewBinding binding,
      IGMerchantView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override
  public void doClick(View v) {
    view.toggleFavorite();
  }
}
