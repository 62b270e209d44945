/*
 * Sends a debounced click to MerchantCardView.onScoreClick; clicks that arrive before the previous
 * one has been handled never reach doClick.
 */
package fr.tallano.ralralix.ui.merchant;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/*
   Score click action binding
*/

class ScoreClickListener extends DebouncingOnClickListener {
    final MerchantCardView_ViewBinding binding;
    final MerchantCardView cardView;

    ScoreClickListener(MerchantCardView_ViewBinding binding, MerchantCardView target) {
        super();
        this.binding = binding;
        this.cardView = target;
    }

    @Override
    public void doClick(View view) {

        this.cardView.onScoreClick();
    }
}
