/*
 * Completes one card's fade in a PostInscriptionMerchantBlock grid. When the alpha animation ends,
 * it sets the card's visibility. After the fade-out of adapter position 0, it hands control back
 * to the block's fragment and activity.
 */
package fr.tallano.ralralix.ui.merchant;

import android.view.animation.Animation;

import fr.tallano.ralralix.adapter.viewholder.PostInscriptionMerchantView;

class PostInscriptionAnimationListener implements Animation.AnimationListener {

    final PostInscriptionMerchantBlock block;
    final boolean animateIn;
    final PostInscriptionMerchantView merchantView;
    final int index;

    PostInscriptionAnimationListener(PostInscriptionMerchantBlock block, boolean animateIn, PostInscriptionMerchantView merchantView, int index) {
        this.block = block;
        this.animateIn = animateIn;
        this.merchantView = merchantView;
        this.index = index;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        // An AlphaAnimation does not keep its final alpha by default, so a card that has faded out
        // is set INVISIBLE to stay hidden. A card that has faded in is made VISIBLE and gets its
        // favorite mark applied again.
        if (!this.animateIn) {
            this.merchantView.rlMerchantView.setVisibility(android.view.View.INVISIBLE);
        }
        else {
            this.merchantView.rlMerchantView.setVisibility(android.view.View.VISIBLE);

            if (this.merchantView.isFavorite()) {
                this.merchantView.markFavorite();
            }
        }

        // Once the card at index 0 has faded out, end the transition and go to the requested page.
        if (this.index == 0 && !this.animateIn) {
            this.block.fragment.setTransitioning(false);
            this.block.activity.goToPage(this.block.position);
        }
    }
}
