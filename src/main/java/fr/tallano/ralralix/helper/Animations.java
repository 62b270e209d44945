/*
 * Static helpers that resize a view by animating its layout-param height or width over 300 ms,
 * build view-level fade and scale animations, and hand out touch and animator listeners bound to
 * an AnimatedMenuLayout. The create methods return animators that have not been started, so a
 * caller can attach more listeners or play several together. animateHeight and
 * animateHeightConditional build one through those methods and start it at once. No state is kept
 * between calls.
 */
package fr.tallano.ralralix.helper;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import fr.tallano.ralralix.ui.content.AnimatedMenuLayout;

public class Animations {

    /**
     * Makes the view visible first so a GONE view can grow from its start height. Each frame
     * writes the animated int into the layout params and requests a layout, so the view must
     * already have layout params. Example: start 0 and end 200 step the height from 0 to 200 px
     * over 300 ms.
     */
    public static Animator createHeightAnimator(final View v, int start, int end) {
        v.setVisibility(View.VISIBLE);

        final ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(300);
        animator.addUpdateListener(valueAnimator -> {
            v.getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
            v.requestLayout();
        });

        return animator;
    }

    public static void animateHeight(final View v, int start, int end) {
        // A disabled view is left as it is: no animator is built or started, so its size does not
        // change.
        if(!v.isEnabled()) return;

        final Animator animator = createHeightAnimator(v, start, end);
        animator.start();
    }

    public static void animateHeightAndHide(final View v, int end, int start) {
        animateHeightConditional(v, end, start, true);
    }

    /**
     * Width counterpart of createHeightAnimator, with the same 300 ms duration, visibility change
     * and layout-params precondition.
     */
    public static Animator createWidthAnimator(final View v, int start, int end) {
        v.setVisibility(View.VISIBLE);

        final ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(300);

        animator.addUpdateListener(valueAnimator -> {
            v.getLayoutParams().width = (int) valueAnimator.getAnimatedValue();
            v.requestLayout();
        });

        return animator;
    }

    /**
     * Unlike createHeightAnimator, this leaves visibility untouched except for the optional hide
     * on the last frame; note that end comes before start in the arguments.
     */
    public static Animator createHeightAnimatorWithListener(final View v,
                                                            final int end,
                                                            int start,
                                                            final boolean hideEnd,
                                                            Animator.AnimatorListener listener) {

        final ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(300);

        if(listener != null)
            animator.addListener(listener);

        animator.addUpdateListener(valueAnimator -> {
            v.getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
            v.requestLayout();

            // ofInt delivers exactly end on the final frame, so with hideEnd the view becomes GONE
            // once it reaches that size; if start equals end, every frame matches and it hides on
            // the first update.
            if(((Integer) valueAnimator.getAnimatedValue()) == end && hideEnd) {
                v.setVisibility(View.GONE);
            }
        });

        return animator;
    }

    public static Animator createWidthAnimatorWithListener(final View v,
                                                            final int end,
                                                            int start,
                                                            final boolean hideEnd,
                                                            Animator.AnimatorListener listener) {

        final ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(300);

        if(listener != null)
            animator.addListener(listener);

        animator.addUpdateListener(valueAnimator -> {
            v.getLayoutParams().width = (int) valueAnimator.getAnimatedValue();
            v.requestLayout();

            if(((Integer) valueAnimator.getAnimatedValue()) == end && hideEnd) {
                v.setVisibility(View.GONE);
            }
        });

        return animator;
    }

    /**
     * The two touch factories differ only in the listener class they wrap around the same context
     * and layout: VerticalSwipeListener here, HorizontalSwipeListener for the content one.
     */
    public static View.OnTouchListener createContextTouchListener(Context context, AnimatedMenuLayout animatedMenuLayout) {
       return new VerticalSwipeListener(context, animatedMenuLayout);
    }

    public static View.OnTouchListener createContentTouchListener(Context context, AnimatedMenuLayout animatedMenuLayout) {
        return new HorizontalSwipeListener(context, animatedMenuLayout);
    }

    /**
     * Same disabled-view guard as animateHeight, with no extra listener attached.
     */
    public static void animateHeightConditional(final View v, final int end, int start, final boolean hideEnd) {
        if(!v.isEnabled()) return;

        final Animator animator = createHeightAnimatorWithListener(v, end, start, hideEnd, null);
        animator.start();
    }

    static Animator.AnimatorListener createAnimatorListener(AnimatedMenuLayout animatedMenuLayout) {
        return new AnimationLockListener(animatedMenuLayout);
    }

    public static Animation createFadeAnimation(View v, float from, float to, int duration) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(from, to);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setAnimationListener(new HideOnEndListener(v));
        return alphaAnimation;
    }

    /**
     * Identical to createFadeAnimation except that a ShowOnEndListener, not a HideOnEndListener,
     * is attached for the view.
     */
    public static Animation createFadeAnimationWithEnd(View v, float from, float to, int duration) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(from, to);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setAnimationListener(new ShowOnEndListener(v));
        return alphaAnimation;
    }

    public static Animation createAlphaAnimation(float from, float to, int duration, Animation.AnimationListener listener) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(from, to);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setAnimationListener(listener);
        return alphaAnimation;
    }

    /**
     * Plays two halves in one set, both about the view's centre. The first scales X from start to
     * end and Y from min to max. The second is delayed by half the duration and scales from there
     * back to 1. Halves use integer division, so a duration of 301 gives two 150 ms parts.
     */
    public static Animation createScaleAnimation(View v, float start, float end, float min, float max, int duration) {
        AnimationSet animationSet = new AnimationSet(true);

        ScaleAnimation scaleAnimationIn = new ScaleAnimation(start, end, min, max, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimationIn.setDuration(duration / 2);

        ScaleAnimation scaleAnimationOut = new ScaleAnimation(end, 1f, max, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimationOut.setDuration(duration / 2);
        scaleAnimationOut.setStartOffset(duration / 2);

        animationSet.addAnimation(scaleAnimationIn);
        animationSet.addAnimation(scaleAnimationOut);

        return animationSet;
    }
}
