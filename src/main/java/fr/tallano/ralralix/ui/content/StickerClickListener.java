package fr.tallano.ralralix.ui.content;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Closing animation of the cashback menu on mobile: once the menu is hidden the activity no longer
 * counts it as open, whether it was closed from the activity or by a swipe or tap on it.
 */
class StickerClickListener extends AnimatorListenerAdapter {

    final MerchantWebviewCashbackMenu menu;

    StickerClickListener(MerchantWebviewCashbackMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        menu.activity.setCashbackMenuActive(false);
    }
}
