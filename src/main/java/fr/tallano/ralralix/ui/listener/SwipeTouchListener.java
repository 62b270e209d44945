/*
 * Turns touch events on a view into swipe and tap callbacks. onTouch passes every event to a
 * GestureDetector, and its inner listener classifies a fling by its dominant axis, checks distance
 * and speed thresholds, and calls one of the empty hook methods, which a subclass overrides to
 * act.
 */
package fr.tallano.ralralix.ui.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener
{
    private final GestureDetector gestureDetector;

    public SwipeTouchListener(Context ctx)
    {
        gestureDetector = new GestureDetector(ctx, new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        gestureDetector.onTouchEvent(event);
        // Consuming every event keeps the whole gesture flowing to this listener and stops the
        // view's own click or scroll handling.
        return true;
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener
    {
        /**
         * Both thresholds are raw values, pixels of travel and pixels per second of fling speed,
         * so the physical swipe needed varies with screen density.
         */
        private static final int SWIPE_THRESHOLD = 50;
        private static final int SWIPE_VELOCITY_THRESHOLD = 50;

        @Override
        public boolean onDown(MotionEvent e)
        {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent down, MotionEvent move, float velocityX, float velocityY)
        {
            boolean result = false;
            try
            {
                float diffY = move.getY() - down.getY();
                float diffX = move.getX() - down.getX();

                // Example: diffX -120, diffY 40 and velocityX -900 take the horizontal branch,
                // pass both thresholds and call onSwipeLeft; equal distances take the vertical
                // branch.
                if (Math.abs(diffX) > Math.abs(diffY))
                {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD)
                    {
                        if (diffX > 0)
                        {
                            onSwipeRight();
                        }
                        else
                        {
                            onSwipeLeft();
                        }
                    }
                } else
                {
                    if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD)
                    {
                        if (diffY > 0)
                        {
                            onSwipeDown();
                        }
                        else
                        {
                            onSwipeUp();
                        }
                    }
                }
                // True after any fling that threw nothing, even when it fell below a threshold and
                // no hook ran.
                result = true;

            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            return result;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e)
        {
            // Confirmed taps wait until a double tap is ruled out, so onTap arrives slightly after
            // the finger lifts.
            onTap();
            return true;
        }
    }

    public void onSwipeRight()
    {
    }

    public void onSwipeLeft()
    {
    }

    public void onSwipeUp()
    {
    }

    public void onSwipeDown()
    {
    }

    public void onTap()
    {
    }
}
