/*
 * Lets the user drag a view to the right by touch, then on release dismisses the menu, springs the
 * view back, or runs a width animation that completes the swipe. ACTION_DOWN records the start
 * position and the finger offset, ACTION_MOVE makes the view follow the finger, and ACTION_UP
 * picks the outcome. The recorded fields and contentView are read later by SnapToEdgeListener when
 * that width animation ends.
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

final class HorizontalSwipeListener extends SwipeTouchListener {

    final AnimatedMenuLayout contentView;

    float originalX;

    float dragOffset;

    float originalY;

    HorizontalSwipeListener(Context context, AnimatedMenuLayout contentView) {
        super(context);
        this.contentView = contentView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false while the layout is disabled drops the whole gesture, including its
        // ACTION_DOWN.
        if (!contentView.isEnabled())
            return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // dragOffset is the view's x relative to the finger, so rawX + dragOffset gives
                // the view's new x; for example, view at 40 and finger at 100 gives -60.
                dragOffset = view.getX() - event.getRawX();
                originalY = view.getY();
                originalX = view.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only positions right of the start are followed, so a leftward drag leaves the
                // view where it is.
                if (event.getRawX() + dragOffset > originalX)
                    view.animate()
                            .x(event.getRawX() + dragOffset)
                            .y(originalY)
                            .setDuration(0)
                            .setInterpolator(new LinearInterpolator())
                            .setListener(Animations.createAnimatorListener(contentView))
                            .start();
                break;
            case MotionEvent.ACTION_UP:
                // A release with no movement counts as a tap and dismisses the menu instead of
                // animating.
                if (originalX == view.getX()) {
                    contentView.dismiss();
                    return false;
                }
                // Compares the view position (finger x plus dragOffset) with originalX; a measured width
                // of 601 gives a threshold of 300.
                if (event.getRawX() + dragOffset - originalX < view.getMeasuredWidth() / 2)
                    view.animate()
                            .x(originalX)
                            .y(originalY)
                            .setDuration(300)
                            .setInterpolator(new OvershootInterpolator(0.9f))
                            .setListener(Animations.createAnimatorListener(contentView))
                            .start();
                else {
                    // The width is captured now so that SnapToEdgeListener can position the view
                    // against it after the animation ends.
                    int width = view.getMeasuredWidth();
                    Animator animator = Animations.createWidthAnimatorWithListener(
                            view, 0,
                            view.getMeasuredWidth(),
                            true,
                            new SnapToEdgeListener(this, width)
                    );
                    contentView.animateIn(animator);
                }
                return false;
            default:
                return false;
        }
        // Reached only after DOWN and MOVE; returning true keeps this listener receiving the rest
        // of the gesture.
        view.setEnabled(true);
        return true;
    }
}
