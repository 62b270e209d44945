/*
 * When the cashback button's scale animation ends, this listener starts the second stage of the
 * validated state. The footer's validated message fades in, and its validated icon fades in just
 * after; both views are read from the footer it was built with.
 */
package fr.tallano.ralralix.ui.merchant.webview;

import android.view.animation.Animation;

import fr.tallano.ralralix.helper.Animations;

class CashbackAnimationListener implements Animation.AnimationListener
{
    final MerchantWebviewFooterView footerView;

    CashbackAnimationListener(MerchantWebviewFooterView footerView) {
        this.footerView = footerView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Animation fadeInIcon = Animations.createFadeAnimationWithEnd(footerView.ivCashbackValidated, 0.0f, 1.0f, 250);
        // Delays the icon by 200 ms so it appears after the message has begun.
        fadeInIcon.setStartOffset(200);
        Animation fadeInMessage = Animations.createFadeAnimationWithEnd(footerView.tvValidatedText, 0.0f, 1.0f, 0);
        footerView.tvValidatedText.startAnimation(fadeInMessage);
        footerView.ivCashbackValidated.startAnimation(fadeInIcon);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
