package fr.tallano.ralralix.ui.content;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import fr.tallano.ralralix.ui.listener.Marker;

/**
 * Menu layout that is locked while its animations run
 */
public class AnimatedMenuLayout extends LinearLayout implements Marker {

    // region Constructor

    public AnimatedMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // endregion

    // region Helper

    public void startAnimation(Animator animator) {
        // A disabled layout, including one locked by a running animation, drops the request. The
        // animator is neither started nor given the lock listener.
        if (!this.isEnabled()) {
            return;
        }

        // Add listener to disable the layout while animating
        animator.addListener(new MenuAnimationLockListener(this));

        // Launch animation
        animator.start();
    }

    // endregion

    // region Public Api

    public void animateIn(Animator animator) {
        // call animation
        startAnimation(animator);
    }

    /**
     * Does nothing here. MerchantWebviewVoucherMenu overrides it.
     */
    public void dismiss() {
        // Nothing to do by default
    }

    // endregion

}
