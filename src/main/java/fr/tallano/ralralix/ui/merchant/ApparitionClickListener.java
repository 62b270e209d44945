/*
 * Passes a debounced click to the card view's openApparition, which is the same method
 * ApparitionButtonClickListener and ApparitionLinkClickListener call, so every bound view opens
 * the same screen.
 */
package fr.tallano.ralralix.ui.merchant;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApparitionClickListener extends DebouncingOnClickListener {
    final MerchantCardView_ViewBinding binding;
    final MerchantCardView cardView;

    ApparitionClickListener(MerchantCardView_ViewBinding binding, MerchantCardView target) {
        super();
        this.binding = binding;
        this.cardView = target;
    }

    @Override
    public void doClick(View view) {

        this.cardView.openApparition();
    }
}
