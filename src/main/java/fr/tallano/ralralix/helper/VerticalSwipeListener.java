/*
 * Tracks a vertical drag of the view and, on release, dismisses the menu on a tap, springs back
 * after a short drag, or runs a height animation followed by SnapBackListener after a long one.
 * The position fields recorded on ACTION_DOWN are shared with SnapBackListener. Unlike
 * HorizontalSwipeListener, it does not check whether the layout is enabled.
 */
package fr.tallano.ralralix.helper;

import android.animation.Animator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import fr.tallano.ralralix.ui.content.AnimatedMenuLayout;
import fr.tallano.ralralix.ui.listener.SwipeTouchListener;

final class VerticalSwipeListener extends SwipeTouchListener {

    final AnimatedMenuLayout contentView;

    float originalX;

    float originalY;

    float dragOffset;

    VerticalSwipeListener(Context context, AnimatedMenuLayout contentView) {
        super(context);
        this.contentView = contentView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                originalX = view.getX();
                // dragOffset is the view's y relative to the finger, so rawY + dragOffset gives
                // the view's new y.
                dragOffset = view.getY() - event.getRawY();
                originalY = view.getY();

                break;
            case MotionEvent.ACTION_MOVE:
                // The bound is y > 0, not originalY, so upward drags are followed too as long as
                // the view stays below the top.
                if (event.getRawY() + dragOffset > 0)
                    view.animate()
                            .x(originalX)
                            .y(event.getRawY() + dragOffset)
                            .setDuration(0)
                            .setInterpolator(new LinearInterpolator())
                            .setListener(Animations.createAnimatorListener(contentView))
                            .start();
                break;
            case MotionEvent.ACTION_UP:
                if (originalY == view.getY()) {
                    contentView.dismiss();
                    return false;
                }
                // The threshold compares the absolute y, not the distance moved, against a third
                // of the height using integer division. For example, height 900 gives 300, so a
                // release at y 250 springs back to originalY.
                if (event.getRawY() + dragOffset < view.getMeasuredHeight() / 3)
                    view.animate()
                            .x(originalX)
                            .y(originalY)
                            .setDuration(300)
                            .setInterpolator(new OvershootInterpolator(0.9f))
                            .setListener(Animations.createAnimatorListener(contentView))
                            .start();
                else {
                    // Animates height from 0 to the current height; SnapBackListener then restores
                    // the recorded position once it ends.
                    Animator animator = Animations.createHeightAnimatorWithListener(
                            view,
                            0,
                            view.getHeight(),
                            true,
                            new SnapBackListener(this, view)
                    );
                    contentView.animateIn(animator);
                }
                return false;
            default:
                return false;
        }
        view.setEnabled(true);
        return true;
    }
}
