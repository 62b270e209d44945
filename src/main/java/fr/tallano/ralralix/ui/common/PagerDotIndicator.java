/*
 * Row of dots that follows a ViewPager. An attach method registers this view as page listener,
 * counts the pages and builds one dot per page; onPageSelected then moves the highlight. In range
 * mode, set by attachRange, only pages firstIndex through lastIndex get dots, and other pages
 * leave the highlight alone. currentDot indexes dots. The highlighted dot is tinted with
 * unselectedColor and scaled up, and the rest carry selectedColor at normal size.
 */
package fr.tallano.ralralix.ui.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import fr.tallano.ralralix.R;

import java.util.ArrayList;

public class PagerDotIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * Container that receives the dots. Its child count also stops buildDots from running twice.
     */
    private final LinearLayout dotContainer;

    private ViewPager viewPager;
    private int pageCount;
    private int currentDot = 0;
    /**
     * Milliseconds for the scale transitions on selection. The first highlight in buildDots uses
     * 50 ms instead.
     */
    private long animationDuration = 300;
    private int selectedColor;
    private int unselectedColor;

    /**
     * Both at -1 means no range, and page positions map one-to-one onto dots.
     */
    private int firstIndex = -1;
    private int lastIndex = -1;

    /**
     * Same order as the dots in dotContainer, so index i is page i, or page firstIndex + i in
     * range mode.
     */
    private ArrayList<ImageView> dots = new ArrayList<>();

    public PagerDotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflator =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflator.inflate(R.layout.view_pager_indicator, this, true);
        dotContainer = v.findViewById(R.id.view_pager_indicator_layout);
    }

    private void setSelectedDot(int selectedIndex) {
        //sanity check
        if (this.dots.size() <= selectedIndex || this.dots.size() <= this.currentDot) {
            return;
        }

        ImageView newDot = this.dots.get(selectedIndex);
        ImageView oldDot = this.dots.get(this.currentDot);

        // The dot being left goes back to selectedColor, and the new one takes unselectedColor.
        oldDot.setColorFilter(this.selectedColor);
        newDot.setColorFilter(this.unselectedColor);

        this.currentDot = selectedIndex;

        //animations

        Animation scaleUnselectedAnimation = new ScaleAnimation(1f, 1.5f,
                1f, 1.5f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scaleUnselectedAnimation.setDuration(animationDuration);
        scaleUnselectedAnimation.setFillAfter(true);
        scaleUnselectedAnimation.setFillBefore(true);

        Animation scaleSelectedAnimation = new ScaleAnimation(1.5f, 1f,
                1.5f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scaleSelectedAnimation.setDuration(animationDuration);
        scaleSelectedAnimation.setFillAfter(true);
        scaleSelectedAnimation.setFillBefore(true);

        // The new dot grows from 1x to 1.5x around its centre while the old one shrinks back to
        // 1x. fillAfter holds each end scale once the 300 ms run finishes.
        newDot.startAnimation(scaleUnselectedAnimation);
        oldDot.startAnimation(scaleSelectedAnimation);
    }

    /**
     * Colours are resource ids resolved here. pageCount is the adapter's item count, or the
     * pager's current child view count when no adapter is set.
     */
    public void attach(ViewPager viewPager, int selectedColor, int unselectedColor) {
        this.viewPager = viewPager;
        this.selectedColor = getContext().getResources().getColor(selectedColor);
        this.unselectedColor = getContext().getResources().getColor(unselectedColor);
        this.viewPager.addOnPageChangeListener(this);
        this.pageCount = this.viewPager.getAdapter() != null
                ? this.viewPager.getAdapter().getCount() : this.viewPager.getChildCount();
        // Dots are built only once per view. A later attach updates the fields but keeps the
        // existing dots and their tints.
        this.buildDots();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //do nothing
    }

    @Override
    public void onPageSelected(int position) {
        // Range example: with firstIndex 2 and lastIndex 5, position 4 highlights dot 2, and
        // positions 0, 1 or 6 change nothing.
        if (this.lastIndex == -1 && this.firstIndex == -1) {
            setSelectedDot(position);
        } else {
            if (position >= this.firstIndex && position <= this.lastIndex) {
                setSelectedDot(position - this.firstIndex);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //do nothing
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);

        this.pageCount = this.viewPager.getAdapter() != null
                ? this.viewPager.getAdapter().getCount() : this.viewPager.getChildCount();
        // Same as attach, but with fixed grey for resting dots and white for the highlighted one.
        this.selectedColor = getContext().getResources().getColor(R.color.grey);
        this.unselectedColor = getContext().getResources().getColor(R.color.white);
        buildDots();
    }

    public void attachRange(ViewPager viewPager, int selectedColorId, int unselectedColorId, int firstIndex, int lastIndex) {
        this.viewPager = viewPager;
        this.selectedColor = getContext().getResources().getColor(selectedColorId);
        this.unselectedColor = getContext().getResources().getColor(unselectedColorId);
        this.viewPager.addOnPageChangeListener(this);
        // The range is inclusive, so 2 to 5 gives 4 dots. The fields are set before buildDots
        // because it reads them to place the first highlight.
        this.pageCount = lastIndex - firstIndex + 1;
        this.firstIndex = firstIndex;
        this.lastIndex = lastIndex;
        this.buildDots();
    }

    private void buildDots() {
        if (dotContainer.getChildCount() > 0) {
            return; //prevent calling twice
        }

        for (int i = 0; i < pageCount; i++) {
            ImageView dot = new ImageView(getContext());
            Drawable d = getContext().getResources().getDrawable(R.drawable.ic_circle);
            dot.setImageDrawable(d);
            dot.setColorFilter(selectedColor);
            dot.setScaleType(ImageView.ScaleType.FIT_START);
            dot.setBackgroundColor(getResources().getColor(R.color.transparent));

            // Each dot is a square of dot_indicator_size with 10 on each side. The margins are raw
            // pixels and are not scaled for density.
            LayoutParams params = new LayoutParams(dotContainer.getLayoutParams());
            params.height = (int) getResources().getDimension(R.dimen.dot_indicator_size);
            params.width = (int) getResources().getDimension(R.dimen.dot_indicator_size);
            params.leftMargin = 10;
            params.rightMargin = 10;

            dot.setLayoutParams(params);
            dot.requestLayout();

            this.dotContainer.addView(dot);

            this.dots.add(dot);
        }

        //highlight the current dot

        if ((viewPager.getCurrentItem() < this.firstIndex) && this.firstIndex != -1) {
            this.currentDot = this.firstIndex;
        } else if (viewPager.getCurrentItem() > this.lastIndex && this.lastIndex != -1) {
            this.currentDot = this.firstIndex;
        } else if (viewPager.getCurrentItem() >= this.firstIndex && viewPager.getCurrentItem() <= this.lastIndex) {
            // Example with range 2 to 5 and current page 3: setSelectedDot(1) moves the highlight
            // to dot 1, and the code below styles dot 1 again.
            setSelectedDot(viewPager.getCurrentItem() - this.firstIndex);
        } else {
            this.currentDot = viewPager.getCurrentItem();
        }

        //sanity check
        if (this.currentDot >= this.dots.size()) {
            // In the unranged case, current page 7 with five dots stops here, and no dot is
            // highlighted.
            return;
        }

        // grab the current dot and change its color
        ImageView firstDot = this.dots.get(this.currentDot);
        firstDot.setColorFilter(unselectedColor);

        // animate the current dot
        Animation scaleAnimation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);

        // have the transformation applied to the UI
        scaleAnimation.setDuration(50);
        // fillAfter keeps the 1.5x scale, which is the scale setSelectedDot later shrinks back
        // from.
        scaleAnimation.setFillAfter(true);

        // animate
        firstDot.startAnimation(scaleAnimation);

        dotContainer.requestLayout();
    }
}
