/*
 * Page-change callback for the second step's pager. It forwards each newly selected page index to
 * the pager's setChildIndex and ignores scroll progress and scroll-state changes.
 */
package fr.tallano.ralralix.fragment.inscription;

import androidx.viewpager.widget.ViewPager;

class ViewPagerPageListener implements ViewPager.OnPageChangeListener {

    final PostInscriptionSecondStepFragment fragment;

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    ViewPagerPageListener(PostInscriptionSecondStepFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onPageSelected(int position) {
        // Runs on every selection, whether it comes from a swipe or from code.
        fragment.viewPager.setChildIndex(position);
    }

    @Override public void onPageScrollStateChanged(int state) {

    }
}
