package fr.tallano.ralralix.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages change by swiping only once setIsSwipeable(true) is called; by default
 * pages change only through setCurrentItem.
 */
public class NonSwipeableViewPager extends ViewPager {

    private boolean swipeable = false;

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false from both intercept and touch leaves the drag to the children, as
     * PostInstallViewPager does on its fixed pages.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipeable && super.onTouchEvent(ev);
    }

    /**
     * Applies from the next touch event.
     */
    public void setIsSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }
}
