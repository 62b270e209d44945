/*
 * Runs the card view's openValidationInfo on a debounced click, the same method
 * ValidationInfoClickListener and ValidationInfoLinkClickListener call.
 */
package fr.tallano.ralralix.ui.merchant;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ValidationInfoButtonClickListener extends DebouncingOnClickListener {
    final MerchantCardView_ViewBinding binding;
    final MerchantCardView cardView;

    ValidationInfoButtonClickListener(MerchantCardView_ViewBinding binding, MerchantCardView target) {
        super();
        this.binding = binding;
        this.cardView = target;
    }

    @Override
    public void doClick(View view) {

        this.cardView.openValidationInfo();
    }
}
