/*
 * Forwards a debounced click to MerchantCardView.openValidationInfo for the card given at
 * construction, so a quick double tap opens the validation information once.
 */
package fr.tallano.ralralix.ui.merchant;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/*
   Validation information click listener
*/

class ValidationInfoClickListener extends DebouncingOnClickListener {
    final MerchantCardView_ViewBinding binding;
    final MerchantCardView cardView;

    ValidationInfoClickListener(MerchantCardView_ViewBinding binding, MerchantCardView target) {
        super();
        this.binding = binding;
        this.cardView = target;
    }

    @Override
    public void doClick(View view) {

        this.cardView.openValidationInfo();
    }
}
