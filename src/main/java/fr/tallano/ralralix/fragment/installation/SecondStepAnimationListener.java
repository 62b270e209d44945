/*
 * One-shot listener for the second step's hide animation. When the animation ends, it removes
 * itself and calls the fragment's rewind with the stored root view and frame 0, which restarts the
 * looping frames151To340 segment. A cancel only removes it and leaves the view where it stopped.
 */
package fr.tallano.ralralix.fragment.installation;

import android.animation.Animator;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

class SecondStepAnimationListener implements Animator.AnimatorListener {

    final PostInstallationSecondStepFragment fragment;
    final LottieAnimationView animationView;
    final View rootView;

    SecondStepAnimationListener(PostInstallationSecondStepFragment fragment, LottieAnimationView animationView, View rootView) {
        this.fragment = fragment;
        this.animationView = animationView;
        this.rootView = rootView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Removal comes before rewind, so the looping animation that rewind starts never reports
        // back here.
        animationView.removeAnimatorListener(this);
        fragment.rewind(rootView, 0);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        animationView.removeAnimatorListener(this);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
