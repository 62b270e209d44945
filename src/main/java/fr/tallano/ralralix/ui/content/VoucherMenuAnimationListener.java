package fr.tallano.ralralix.ui.content;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import fr.tallano.ralralix.R;

/**
 * Opening animation of the voucher menu: once the menu is in place, the backdrop is darkened again
 * (animateIn cleared it for the animation).
 */
class VoucherMenuAnimationListener extends AnimatorListenerAdapter {

    final MerchantWebviewVoucherMenu menu;

    VoucherMenuAnimationListener(MerchantWebviewVoucherMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        menu.activity.mSlidingMenuLayout.setBackgroundColor(menu.getResources().getColor(R.color.black_transparent));
    }
}
