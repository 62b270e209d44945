/*
 * Listener that onViewShown adds when the second step enters from a later frame and plays backward
 * at speed -2. When that run ends, it removes itself, sets the speed back to forward 1 and loops
 * frames151To340. On cancel it restores the speed without starting the loop.
 */
package fr.tallano.ralralix.fragment.installation;

import android.animation.Animator;

import com.airbnb.lottie.LottieAnimationView;

import fr.tallano.ralralix.helper.AnimationHelper;
import fr.tallano.ralralix.view.ViewDescriptor;

class SecondStepEndListener implements Animator.AnimatorListener {

    final PostInstallationSecondStepFragment fragment;
    final LottieAnimationView animationView;

    SecondStepEndListener(PostInstallationSecondStepFragment fragment, LottieAnimationView animationView) {
        this.fragment = fragment;
        this.animationView = animationView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animationView.removeAnimatorListener(this);
        // Reversing and then calling setSpeed(1f) leaves the speed at 1 in either case, so the
        // loop after the backward run plays forward at normal rate.
        animationView.reverseAnimationSpeed();
        animationView.setSpeed(1f);
        ViewDescriptor viewDescriptor = AnimationHelper.frames151To340;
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
