/*
 * Sends a debounced click to MerchantCardView.addMerchantToFavorite, so a quick double tap runs
 * the favorite action once rather than twice for the card given at construction.
 */
package fr.tallano.ralralix.ui.merchant;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/*
   Favorite click action binding
*/

class FavoriteClickListener extends DebouncingOnClickListener {
    final MerchantCardView_ViewBinding binding;
    final MerchantCardView cardView;

    FavoriteClickListener(MerchantCardView_ViewBinding binding, MerchantCardView target) {
        super();
        this.binding = binding;
        this.cardView = target;
    }

    @Override
    public void doClick(View view) {

        this.cardView.addMerchantToFavorite();
    }
}
