/*
 * Debounced click handler that calls toggleFavorite on an IGMerchantOffersView; it is a separate
 * listener type from the goToOffer one on the same view.
 */
package fr.tallano.ralralix.adapter.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MerchantOffersFavoriteClickListener extends DebouncingOnClickListener {
  final IGMerchantOffersView_ViewBinding binding;

  final IGMerchantOffersView view;

  MerchantOffersFavoriteClickListener(IGMerchantOffersView_ViewBinding binding,
      IGMerchantOffersView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override
  public void doClick(View v) {
    view.toggleFavorite();
  }
}
