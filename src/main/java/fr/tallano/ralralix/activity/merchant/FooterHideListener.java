package fr.tallano.ralralix.activity.merchant;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End of the slide-out of the web view's footer: the footer is made INVISIBLE and marked hidden, the
 * state showFooter starts from.
 */
class FooterHideListener extends AnimatorListenerAdapter {
    private final MerchantWebViewActivity activity;

    FooterHideListener(MerchantWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.merchantWebviewFooter.setVisibility(View.INVISIBLE);
        activity.footerShown = false;
    }
}
