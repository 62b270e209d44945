package fr.tallano.ralralix.ui.content;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Closing animation of the voucher menu on mobile: once the menu is hidden the activity no longer
 * counts it as open, whether it was closed from the activity or by a swipe or tap on it.
 */
class VoucherFavoriteClickListener extends AnimatorListenerAdapter {

    final MerchantWebviewVoucherMenu menu;

    VoucherFavoriteClickListener(MerchantWebviewVoucherMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        menu.activity.setVoucherMenuActive(false);
    }
}
