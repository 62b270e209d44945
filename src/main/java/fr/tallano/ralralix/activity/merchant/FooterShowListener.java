package fr.tallano.ralralix.activity.merchant;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the slide-in of the web view's footer: the footer is marked shown, the state hideFooter
 * starts from.
 */
class FooterShowListener extends AnimatorListenerAdapter {
    private final MerchantWebViewActivity activity;

    FooterShowListener(MerchantWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.footerShown = true;
    }
}
