/*
 * Sends a click to MerchantCardView.openApparition; ButterKnife's DebouncingOnClickListener calls
 * doClick only once the previous click has been handled, so a fast double tap opens it once.
 */
package fr.tallano.ralralix.ui.merchant;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Apparition click binding
class ApparitionButtonClickListener extends DebouncingOnClickListener {
    final MerchantCardView_ViewBinding binding;
    final MerchantCardView cardView;

    ApparitionButtonClickListener(MerchantCardView_ViewBinding binding, MerchantCardView target) {
        super();
        this.binding = binding;
        this.cardView = target;
    }

    @Override
    public void doClick(View view) {

        this.cardView.openApparition();
    }
}
