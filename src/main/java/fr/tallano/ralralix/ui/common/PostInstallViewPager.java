/*
 * Pager that locks swiping on some pages, depending on whether it was opened from the plus menu.
 * From the plus menu page 3 is locked; otherwise pages 0 and 4 are locked.
 */
package fr.tallano.ralralix.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class PostInstallViewPager extends ViewPager {
    //true when opened from the plus menu
    private boolean fromPlusMenu = false;

    public PostInstallViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //do not allow swipes on these pages
        if (fromPlusMenu) {
            // Returning false here and in onTouchEvent means the pager neither intercepts nor
            // handles drags on a locked page. Its children still get the touches, and changing
            // page in code is not blocked.
            if (getCurrentItem() == 3) {
                return false;
            }
        } else {
            if (getCurrentItem() == 0 || getCurrentItem() == 4) {
                return false;
            }
        }


        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //do not allow swipes on these pages
        if (fromPlusMenu) {
            if (getCurrentItem() == 3) {
                return false;
            }
        } else {
            if (getCurrentItem() == 0 || getCurrentItem() == 4) {
                return false;
            }
        }

        return super.onTouchEvent(event);
    }

    public void setFromPlusMenu(boolean fromPlusMenu) {
        // Selects which pages are locked. The flag is read on every touch, so it can change at any
        // time.
        this.fromPlusMenu = fromPlusMenu;
    }
}
