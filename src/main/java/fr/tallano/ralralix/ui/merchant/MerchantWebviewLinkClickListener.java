/*
 * Calls the card view's goToMerchantWebview on a debounced click; this is the same method
 * MerchantWebviewClickListener calls, so both bound views lead to the same page.
 */
package fr.tallano.ralralix.ui.merchant;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/*
   Merchant webview click binding
*/

class MerchantWebviewLinkClickListener extends DebouncingOnClickListener {
    final MerchantCardView_ViewBinding binding;
    final MerchantCardView cardView;

    MerchantWebviewLinkClickListener(MerchantCardView_ViewBinding binding, MerchantCardView target) {
        super();
        this.binding = binding;
        this.cardView = target;
    }

    @Override
    public void doClick(View view) {

        this.cardView.goToMerchantWebview();
    }
}
