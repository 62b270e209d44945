package fr.tallano.ralralix.activity.merchant;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the slide-in of the web view's header: the header is marked shown, the state hideHeader
 * starts from.
 */
class HeaderShowListener extends AnimatorListenerAdapter {
    private final MerchantWebViewActivity activity;

    HeaderShowListener(MerchantWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.headerShown = true;
    }
}
