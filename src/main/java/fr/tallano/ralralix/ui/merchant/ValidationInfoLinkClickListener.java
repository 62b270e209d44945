/*
 * Calls openValidationInfo on the card view when its bound view is clicked, and
 * DebouncingOnClickListener drops clicks that arrive while a previous one is still being handled.
 */
package fr.tallano.ralralix.ui.merchant;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/*
   Validation information click listener
*/

class ValidationInfoLinkClickListener extends DebouncingOnClickListener {
    final MerchantCardView_ViewBinding binding;
    final MerchantCardView cardView;

    ValidationInfoLinkClickListener(MerchantCardView_ViewBinding binding, MerchantCardView target) {
        super();
        this.binding = binding;
        this.cardView = target;
    }

    @Override
    public void doClick(View view) {

        this.cardView.openValidationInfo();
    }
}
