/*
 * Lottie animator listener that fires once: when the animation ends, it detaches itself and calls
 * rewindAnimation on the owning PostInstallationFourthFragment, passing the stored root view and
 * frame 0. A cancel only detaches it.
 */
package fr.tallano.ralralix.fragment.installation;

import android.animation.Animator;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

class FourthStepAnimationListener implements Animator.AnimatorListener {

    final PostInstallationFourthFragment fragment;
    final LottieAnimationView animationView;
    final View rootView;

    FourthStepAnimationListener(PostInstallationFourthFragment fragment, LottieAnimationView animationView, View rootView) {
        this.fragment = fragment;
        this.animationView = animationView;
        this.rootView = rootView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The listener removes itself before it rewinds. Without this, the end of any animation
        // started by rewindAnimation would call back here again.
        animationView.removeAnimatorListener(this);
        fragment.rewindAnimation(rootView, 0);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        animationView.removeAnimatorListener(this);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
