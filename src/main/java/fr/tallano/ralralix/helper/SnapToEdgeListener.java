/*
 * When the width animation of a horizontal swipe ends, moves the content view with zero duration
 * so that its right edge lands at originalX plus the width captured on release. For example,
 * originalX 0 and width 600 give x 0 if the view still measures 600, and x 200 if it now measures
 * 400.
 */
package fr.tallano.ralralix.helper;

import android.animation.Animator;

class SnapToEdgeListener implements Animator.AnimatorListener {

    final HorizontalSwipeListener swipeListener;

    final int width;

    SnapToEdgeListener(HorizontalSwipeListener swipeListener, int width) {
        this.swipeListener = swipeListener;
        this.width = width;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        swipeListener.contentView.animate()
                .x(swipeListener.originalX + width - swipeListener.contentView.getMeasuredWidth())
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
