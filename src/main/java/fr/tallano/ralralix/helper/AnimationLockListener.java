/*
 * Disables the menu layout while an Animator runs and re-enables it when the animation ends or is
 * cancelled. Touch code that checks contentView.isEnabled(), such as HorizontalSwipeListener,
 * therefore ignores input mid-animation.
 */
package fr.tallano.ralralix.helper;

import android.animation.Animator;

import fr.tallano.ralralix.ui.content.AnimatedMenuLayout;

final class AnimationLockListener implements Animator.AnimatorListener {

    final AnimatedMenuLayout contentView;

    AnimationLockListener(AnimatedMenuLayout contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        contentView.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        contentView.setEnabled(true);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancellation must re-enable too, or a cancelled animation would leave the layout
        // disabled for good.
        contentView.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
