/*
 * One-shot layout callback that attaches the fragment's dot indicator to its view pager with two
 * color resources once layout has happened.
 */
package fr.tallano.ralralix.fragment.inscription;

import android.view.ViewTreeObserver;

import fr.tallano.ralralix.R;

class DotIndicatorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PostInscriptionSecondStepFragment fragment;

    DotIndicatorLayoutListener(PostInscriptionSecondStepFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onGlobalLayout() {
        fragment.dotIndicator.attach(fragment.viewPager, R.color.colorPrimaryDark, R.color.white);
        // onGlobalLayout fires on every layout pass, so unregistering here keeps the attach from
        // repeating.
        fragment.viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

}
