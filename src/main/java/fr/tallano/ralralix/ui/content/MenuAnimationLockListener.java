package fr.tallano.ralralix.ui.content;

import android.animation.Animator;

/**
 * Custom animator listener to lock and unlock menu layout
 */
class MenuAnimationLockListener implements Animator.AnimatorListener {

    /**
     * Menu layout linked to the animation
     */
    final AnimatedMenuLayout menuLayout;

    /**
     * Constructor with required menu layout in parameter
     */
    MenuAnimationLockListener(AnimatedMenuLayout menuLayout) {
        this.menuLayout = menuLayout;
    }

    /**
     * A cancel is followed by onAnimationEnd, so the layout is enabled twice, which is harmless.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
        // Enable menu
        menuLayout.setEnabled(true);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Enable menu
        menuLayout.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // Not handled
    }

    /**
     * While the layout is disabled, AnimatedMenuLayout.startAnimation ignores any new animation.
     */
    @Override
    public void onAnimationStart(Animator animator) {
        // Disable menu
        menuLayout.setEnabled(false);
    }

}
