/*
 * A ViewPager whose height, when its height spec is AT_MOST, matches the natural height of the
 * child picked by setChildIndex.
 */
package fr.tallano.ralralix.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WrapContentViewPager extends ViewPager {

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int childIndex = 0;

    public void setChildIndex(int index) {
        this.childIndex = index;
        // requestLayout makes onMeasure run again so that the height of the newly chosen child
        // takes effect.
        this.requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // With an EXACTLY or UNSPECIFIED spec, the incoming height is kept unchanged.
            boolean enabledHeightMeasured = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST;
            if (enabledHeightMeasured) {
                // find the child view at the selected index
                View view = getChildAt(this.childIndex);
                // getChildAt returns null for an index outside the current children, and the
                // parent's spec is then left in place.
                if (view != null) {
                    // measure that child with an unspecified height and use its height exactly
                    view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY);
                }
            }
        } catch (Exception e) {
            // A failure is only printed, and measuring goes on with whatever height spec had been
            // set by then.
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
