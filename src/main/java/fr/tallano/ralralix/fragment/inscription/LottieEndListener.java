package fr.tallano.ralralix.fragment.inscription;

import android.animation.Animator;

import fr.tallano.ralralix.activity.PostInscriptionActivity;

/**
 * Listens to the first step's exit animation; when it ends the onboarding moves to the next page.
 */
class LottieEndListener implements Animator.AnimatorListener {

    final PostInscriptionFirstStepFragment fragment;

    LottieEndListener(PostInscriptionFirstStepFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onAnimationStart(Animator animation) {

    }

    /**
     * Re-enables the exit sequence, then moves to page 1. The host activity must be a
     * PostInscriptionActivity, or the cast throws.
     */
    @Override public void onAnimationEnd(Animator animation) {
        fragment.lottieAnimation.removeAnimatorListener(this);

        fragment.started = false;

        ((PostInscriptionActivity) fragment.getActivity()).goToPage(1);
    }

    @Override public void onAnimationCancel(Animator animation) {

    }

    @Override public void onAnimationRepeat(Animator animation) {

    }
}
