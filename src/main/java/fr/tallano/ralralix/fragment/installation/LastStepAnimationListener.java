/*
 * Lottie animator listener that hands control back to rewindAnimation on
 * PostInstallationLastStepFragment, with the stored root view and frame 0, the first time the
 * animation either ends or repeats. It removes itself in both cases, so it fires at most once; a
 * cancel only removes it.
 */
package fr.tallano.ralralix.fragment.installation;

import android.animation.Animator;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

class LastStepAnimationListener implements Animator.AnimatorListener {

    final PostInstallationLastStepFragment fragment;
    final LottieAnimationView animationView;
    final View rootView;

    LastStepAnimationListener(PostInstallationLastStepFragment fragment, LottieAnimationView animationView, View rootView) {
        this.fragment = fragment;
        this.animationView = animationView;
        this.rootView = rootView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animationView.removeAnimatorListener(this);
        fragment.rewindAnimation(rootView, 0);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        animationView.removeAnimatorListener(this);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Handling a repeat as well as an end covers an animation left in loop mode, which repeats
        // instead of ending and would otherwise never reach onAnimationEnd.
        animationView.removeAnimatorListener(this);
        fragment.rewindAnimation(rootView, 0);
    }
}
