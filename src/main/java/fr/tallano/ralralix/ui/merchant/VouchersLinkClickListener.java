/*
 * Calls the card view's goToVouchers on a debounced click; this is the same method
 * VouchersClickListener calls, so both bound views lead to the vouchers page.
 */
package fr.tallano.ralralix.ui.merchant;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Vouchers page click binding
class VouchersLinkClickListener extends DebouncingOnClickListener {
    final MerchantCardView_ViewBinding binding;
    final MerchantCardView cardView;

    VouchersLinkClickListener(MerchantCardView_ViewBinding binding, MerchantCardView target) {
        super();
        this.binding = binding;
        this.cardView = target;
    }

    @Override
    public void doClick(View view) {

        this.cardView.goToVouchers();
    }
}
