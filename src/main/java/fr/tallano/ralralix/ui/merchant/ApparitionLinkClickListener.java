/*
 * Runs MerchantCardView.openApparition on a debounced click; the card view is fixed at
 * construction, and clicks that arrive while one is still being handled are dropped.
 */
package fr.tallano.ralralix.ui.merchant;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApparitionLinkClickListener extends DebouncingOnClickListener {
    final MerchantCardView_ViewBinding binding;
    final MerchantCardView cardView;

    ApparitionLinkClickListener(MerchantCardView_ViewBinding binding, MerchantCardView target) {
        super();
        this.binding = binding;
        this.cardView = target;
    }

    @Override
    public void doClick(View view) {

        this.cardView.openApparition();
    }
}
