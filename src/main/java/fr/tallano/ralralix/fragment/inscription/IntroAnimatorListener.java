/*
 * Reacts to the closing Lottie animation of the third inscription step. It fades the step's
 * content out when the animation starts. When it ends, it detaches itself, clears the fragment's
 * started flag and moves the host activity to page 1.
 */
package fr.tallano.ralralix.fragment.inscription;

import android.animation.Animator;

import fr.tallano.ralralix.activity.PostInscriptionActivity;

class IntroAnimatorListener implements Animator.AnimatorListener {

    final PostInscriptionThirdStepFragment fragment;

    IntroAnimatorListener(PostInscriptionThirdStepFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onAnimationStart(Animator animation) {
        fragment.fadeOutContent();
    }

    @Override public void onAnimationEnd(Animator animation) {
        // Detaching keeps a later replay on the same view from firing this page change again.
        fragment.lottieAnimationView.removeAnimatorListener( this);

        // Clearing the flag lets startIntroAnimation run again.
        fragment.animationStarted = false;

        ((PostInscriptionActivity) fragment.getActivity()).goToPage(1);
    }

    @Override public void onAnimationCancel(Animator animation) {

    }

    @Override public void onAnimationRepeat(Animator animation) {

    }
}
