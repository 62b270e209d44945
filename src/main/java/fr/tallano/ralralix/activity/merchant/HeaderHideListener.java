package fr.tallano.ralralix.activity.merchant;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End of the slide-out of the web view's header: the header is made INVISIBLE and marked hidden, the
 * state showHeader starts from.
 */
class HeaderHideListener extends AnimatorListenerAdapter {
    private final MerchantWebViewActivity activity;

    HeaderHideListener(MerchantWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.mMerchantWebviewHeader.setVisibility(View.INVISIBLE);
        activity.headerShown = false;
    }
}
