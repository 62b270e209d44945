/*
 * When a vertical swipe's height animation ends, moves the view back at once with zero duration to
 * the position VerticalSwipeListener recorded on ACTION_DOWN, reading originalX and originalY at
 * that moment. Cancel does nothing, so a cancelled animation leaves the view where it stopped.
 */
package fr.tallano.ralralix.helper;

import android.animation.Animator;
import android.view.View;

class SnapBackListener implements Animator.AnimatorListener {

    final VerticalSwipeListener swipeListener;

    final View view;

    SnapBackListener(VerticalSwipeListener swipeListener, View view) {
        this.swipeListener = swipeListener;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.animate()
                .x(swipeListener.originalX)
                .y(swipeListener.originalY)
                .setDuration(0)
                .setListener(Animations.createAnimatorListener(swipeListener.contentView))
                .start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
