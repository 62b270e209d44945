/*
 * Starts the grid fade-in after a global layout, once the view holders exist, then removes itself
 * so later layouts do not replay the animation.
 */
package fr.tallano.ralralix.ui.merchant;

import android.view.ViewTreeObserver;

class PostInscriptionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PostInscriptionMerchantBlock block;

    PostInscriptionLayoutListener(PostInscriptionMerchantBlock block) {
        this.block = block;
    }

    @Override
    public void onGlobalLayout() {
        this.block.animateGrid(this.block.rows, this.block.columns, true);
        this.block.mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
