/*
 * Calls MerchantCardView.openInfo when a bound view is clicked; DebouncingOnClickListener passes
 * only the first of a burst of clicks on to doClick.
 */
package fr.tallano.ralralix.ui.merchant;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/*
   Information click listener
*/

class InfoClickListener extends DebouncingOnClickListener {
    final MerchantCardView_ViewBinding binding;
    final MerchantCardView cardView;

    InfoClickListener(MerchantCardView_ViewBinding binding, MerchantCardView target) {
        super();
        this.binding = binding;
        this.cardView = target;
    }

    @Override
    public void doClick(View view) {

        this.cardView.openInfo();
    }
}
