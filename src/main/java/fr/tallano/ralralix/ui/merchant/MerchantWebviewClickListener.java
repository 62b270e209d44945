/*
 * Forwards a debounced click to MerchantCardView.goToMerchantWebview, so repeated taps that arrive
 * before the first click is handled do not run the navigation again.
 */
package fr.tallano.ralralix.ui.merchant;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/*
   Merchant webview click binding
*/

class MerchantWebviewClickListener extends DebouncingOnClickListener {
    final MerchantCardView_ViewBinding binding;
    final MerchantCardView cardView;

    MerchantWebviewClickListener(MerchantCardView_ViewBinding binding, MerchantCardView target) {
        super();
        this.binding = binding;
        this.cardView = target;
    }

    @Override
    public void doClick(View view) {

        this.cardView.goToMerchantWebview();
    }
}
