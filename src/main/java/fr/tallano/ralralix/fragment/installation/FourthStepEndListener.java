/*
 * Lottie animator listener for the fourth step. When the current animation ends, it detaches
 * itself, resets the speed to forward 1 and starts frames1101To1425 looping. A cancel detaches it
 * and resets the speed, but starts nothing.
 */
package fr.tallano.ralralix.fragment.installation;

import android.animation.Animator;

import com.airbnb.lottie.LottieAnimationView;

import fr.tallano.ralralix.helper.AnimationHelper;
import fr.tallano.ralralix.view.ViewDescriptor;

class FourthStepEndListener implements Animator.AnimatorListener {

    final PostInstallationFourthFragment fragment;
    final LottieAnimationView animationView;

    FourthStepEndListener(PostInstallationFourthFragment fragment, LottieAnimationView animationView) {
        this.fragment = fragment;
        this.animationView = animationView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animationView.removeAnimatorListener(this);
        // reverseAnimationSpeed flips the sign of the current speed, and setSpeed(1f) then fixes
        // it at 1, so whatever speed the view had, the loop plays forward at normal rate.
        animationView.reverseAnimationSpeed();
        animationView.setSpeed(1f);
        ViewDescriptor viewDescriptor = AnimationHelper.frames1101To1425;
        // The descriptor goes through setPostInstallationAnimation with the fragment's context,
        // then applyAnimation puts it on the view.
        AnimationHelper.setPostInstallationAnimation(viewDescriptor, fragment.getContext());
        AnimationHelper.applyAnimation(animationView, viewDescriptor);
        animationView.loop(true);
        animationView.playAnimation();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        animationView.removeAnimatorListener(this);
        animationView.reverseAnimationSpeed();
        animationView.setSpeed(1f);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
